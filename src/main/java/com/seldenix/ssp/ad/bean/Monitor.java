package com.seldenix.ssp.ad.bean;

import java.util.List;

/** The tracking URLs of an ad, by event. */
public class Monitor {
    public List<String> showUrls;
    public List<String> clickUrls;
}
