/*
 * Lists the kinds of user interaction an ad can receive, and maps template action strings onto
 * them.
 */
package com.raldador.templatesdk.ad.impl;

public enum AdUserInteraction {
    ClickAd, //点击广告区域
    Close, //点击关闭按钮
    Skip, //点击跳过
    CallToAction, //点击行动按钮
    Shake,
    Rotate,
    Sweep,
    ClickPrivacy,
    ClickFoundation,
    ClickPermission,
    Mute,
    CtaDownload;

    /**
     * Maps an action string to its interaction: "skip" and "countSkip" both give Skip, and an
     * unknown string gives null. A null argument throws NullPointerException, because a switch on
     * a String dereferences it. Rotate and Sweep have no string here.
     */
    public static AdUserInteraction interaction(String interaction) {
        switch (interaction) {
            case "area":
                return ClickAd;
            case "close":
                return Close;
            case "skip":
            case "countSkip":
                return Skip;
            case "cta":
                return CallToAction;
            case "shake":
                return Shake;
            case "mute":
                return Mute;
            case "privacy":
                return ClickPrivacy;
            case "foundation":
                return ClickFoundation;
            case "permission":
                return ClickPermission;
            case "ctaDownload":
                return CtaDownload;
            default:
                return null;
        }
    }
}
