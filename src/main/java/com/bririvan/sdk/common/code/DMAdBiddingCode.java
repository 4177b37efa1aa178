package com.bririvan.sdk.common.code;

//竞价错误码
public enum DMAdBiddingCode {
    UNKNOWN(1001),//未知错误
    NO_VALID_AD(1002), //无匹配广告
    NO_VALID_PARAM(1003), //非法参数
    NO_VALID_SPEC(1004), //广告参数不符合规范
    TIMEOUT(1005),//请求超时
    EXCEPTION_RESPONSE(1006),//返回格式异常
    FLOOR_PRICE_OVERSHOOT(2001),//超媒体广告位设置的流量单价地域价格
    LOW_MASS_FLOW (2002),//流量不大
    HIT_COUNTER_CHEAT(2003),//命中作弊
    BUY_THROUGH_OTHER_CHANNEL(2004);//流量从其他渠道买到

    /**
     * 100x codes are request or response failures, and 200x codes are reasons a bid lost, going by
     * the labels above.
     */
    public final int code;

    DMAdBiddingCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
