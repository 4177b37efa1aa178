/*
 * One object per ad request. It turns each event of that request into a single log line and posts
 * it through LogManager, adding the channel's dsp, position and prices when a tracker is given.
 */
package com.bririvan.sdk.report;

import com.bririvan.sdk.ad.model.ChannelAdTracker;
import com.bririvan.sdk.log.LogManager;

/**
 * The events of one ad request (one media code id and ad type), passed on to the SDK log.
 */
public class EventReporter {
    public final String codeId;
    public final String adType;
    public final String requestId;

    public EventReporter(String codeId, String adType, String requestId) {
        this.codeId = codeId;
        this.adType = adType;
        this.requestId = requestId;
    }

    public void onEvent(String event, ChannelAdTracker tracker) {
        StringBuilder line = new StringBuilder("event=").append(event).append(" type=").append(adType)
                .append(" code=").append(codeId).append(" request=").append(requestId);
        // With a null tracker the line stops after the request fields, e.g. "event=show
        // type=banner code=c1 request=r1".
        if (tracker != null) {
            line.append(" dsp=").append(tracker.getDspId()).append(" position=").append(tracker.getChannelPositionId())
                    .append(" price=").append(tracker.getOriginalPrice()).append(" net=").append(tracker.getNetPrice());
        }
        LogManager.getInstance().postLog(line.toString());
    }
}
