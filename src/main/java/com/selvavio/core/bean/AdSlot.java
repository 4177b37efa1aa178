/*
 * Carries one ad request's inputs to HttpClientFactory's bid request builder, which reads the slot
 * id, mid, uuid and ad type.
 */
package com.selvavio.core.bean;

/**
 * One ad request of the Stars ADX SDK: the slot, the media it belongs to and the request id.
 */
public class AdSlot {
    /**
     * The value is fixed at construction, and builderBidRequest returns null when it is zero or
     * negative.
     */
    private final long slotId;
    private long mid;
    private String reqId;
    private String uuid;
    /**
     * Stays a0 (banner) until setAdType changes it.
     */
    private String adType = "a0";

    public AdSlot(long slotId) {
        this.slotId = slotId;
    }

    public long getSlotId() {
        return slotId;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    /** A caller-chosen request id, reused as the request's uuid; may be null. */
    public String getReqId() {
        return reqId;
    }

    /**
     * Returns this so the call can chain after the constructor, which the other setters can't.
     */
    public AdSlot setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** a0 banner, a1 native, a2 native express, a3 splash. */
    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
