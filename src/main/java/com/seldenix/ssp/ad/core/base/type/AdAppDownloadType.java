/*
 * Enumerates app download and install outcomes of an ad, each with an int code; the codes are -1,
 * 0, 1, 2 and 4, so a code is not the ordinal.
 */
package com.seldenix.ssp.ad.core.base.type;

public enum AdAppDownloadType {
    DOWNLOAD_NONE(-1), //取消下载
    DOWNLOAD_FINISH(0), //下载完成、开始安装
    DOWNLOAD_START_INSTALL(1), //下载完成并且拉起应用(开始安装)
    DOWNLOAD_INSTALL_FINISH(2), //拉起应用(完成安装)
    DOWNLOAD_START_INSTALL_FINISH(4); //拉起应用并安装完成

    private final int code;

    AdAppDownloadType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
