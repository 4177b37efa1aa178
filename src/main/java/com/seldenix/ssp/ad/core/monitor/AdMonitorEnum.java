package com.seldenix.ssp.ad.core.monitor;

/**
 * Declaration order fixes ordinal(). If ordinals are stored or compared, add new constants at the
 * end.
 */
public enum AdMonitorEnum {
    UNKNOW,
    PA,
    CA,
    LURL,
    NURL,
    LDPCA,
    LE_DP_FAIL, //deepLink失败
    LE_DP_FINISH, //deepLink成功拉起
    LE_DP_READY, //deeplink准备工作完成
    LE_INSTALL_START, //下载应用并安装，开始下载
    LE_INSTALL_COMP, //下载应用并安装，下载完成
    LE_INSTALL_ERROR, //下载应用并安装，失败
    LE_INSTALL_ACTION, //下载应用并安装，启动应用安装
    LE_READY,
    LE_VIDEO_ERROR, //视频播放失败
    LE_VIDEO_START, //视频开始播放
    LE_VIDEO_QUARTILE, //视频播放1/4
    LE_VIDEO_HALF, //视频播放1/2
    LE_VIDEO_THIRD_QUARTILE, //视频播放3/4
    LE_VIDEO_FINISH, //视频播放完成
    LE_VIDEO_MUTE, //视频静音
    LE_VIDEO_UNMUTE, //视频取消静音
    LE_VIDEO_SKIP(),// 视频播放中，点击跳过
    LE_SKIP(), //跳过
    LE_REPLAY,
    LE_PAUSE,
    LE_DOWN_START,
    LE_DOWN_FINISH,
}
