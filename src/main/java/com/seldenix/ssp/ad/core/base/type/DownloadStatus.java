package com.seldenix.ssp.ad.core.base.type;

/**
 * Has no code field; unlike AdAppDownloadType there is no numeric mapping here.
 */
public enum DownloadStatus {
    START, //开始下载
    DOING, //下载中
    PAUSE, //暂停下载
    RESUME, //恢复下载
    FINISH, //下载完成
    CANCEL, //取消下载
    INSTALL, //拉起应用
    INSTALL_FINISH //安装完成
}
