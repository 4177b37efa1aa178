package com.seldenix.ssp.ad.core.base.type;

public enum VideoPlayerStatus {
    /**
     * STRAT is spelled as it stands, and name() returns exactly that text.
     */
    STRAT, //开始播放

    QUARTILE, //播放至1到1/4之间
    HALF, //播放至1/4到1/2之间
    THIRD_QUARTILE, //播放至1/2到3/4之间
    VIDEO_END, //播放至3/4到端点之间

    FINISH, //播放完毕

    PAUSE, //暂停播放
    RESTART, //已暂停情况下，重新点击播放
    REPLAY //完成播放情况下，重新点击播放
}
