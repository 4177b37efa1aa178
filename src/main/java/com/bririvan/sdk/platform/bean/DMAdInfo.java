/*
 * Holds one ad's id, title, description, platform logo and image URL list, with plain getters,
 * setters and a toString for logging. The string fields start as empty strings, but imgList starts
 * as null and stays null until setImgList is called, so callers reading it must handle null. The
 * setters store whatever they are given, null included.
 */
package com.bririvan.sdk.platform.bean;

import java.util.List;

/**
 * 广告信息类
 */
public class DMAdInfo {
    /**
     * 广告id
     */
    public String id = "";
    /**
     * 标题
     */
    public String adTitle = "";
    /**
     * 副标题
     */
    public String adDesc = "";
    /**
     * 广告平台logo
     */
    public String adLogo = "";
    /**
     * 图片地址
     */
    public List<String> imgList;

    public String getAdDesc() {
        return adDesc;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getId() {
        return id;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    @Override
    public String toString() {
        // A null imgList is printed as "null" here.
        return "AdInfo{" +
                "id='" + id + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", adDesc='" + adDesc + '\'' +
                ", adLogo='" + adLogo + '\'' +
                ", imgList=" + imgList +
                '}';
    }
}
