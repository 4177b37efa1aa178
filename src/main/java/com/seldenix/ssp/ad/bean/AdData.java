package com.seldenix.ssp.ad.bean;

/** One ad as the ad server answers it: its creative and what drives its views. */
public class AdData {
    public String posId;
    /** An {@code AdType} code. */
    public int adType;
    public String title;
    public String desc;
    public String imageUrl;
    public String videoUrl;
    public String iconUrl;
    public String buttonText;
    public String landingUrl;
    /** An {@code AdInteractionType} code. */
    public int interactionType;
    public double ecpm;
    public Shake shake;
    public Monitor monitor;
}
