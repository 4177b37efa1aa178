package com.seldenix.ssp.ad.core.base.type;

/**
 * Same UNKNOW spelling as MaterialType, and name() returns it verbatim.
 */
public enum ReactionType {
    //跳转落地页
    H5,
    //下载
    DOWNLOAD,
    //deeplink调起
    DEEPLINK,
    UNKNOW
}
