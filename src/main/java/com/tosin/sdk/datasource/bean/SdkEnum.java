/*
 * Lists the supported ad networks, each with the string code the server uses. The same code drives
 * Gson decoding through @SerializedName and lookups through get.
 */
package com.tosin.sdk.datasource.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The ad networks the mediation runs. The server names a network by its code (in the app
 * config's network list and in each floor position).
 */
public enum SdkEnum {
    @SerializedName("1") TYPE_CSJ("1"),
    @SerializedName("2") TYPE_CSJ_GroMore("2"),
    @SerializedName("3") TYPE_CSJ_MEDIA("3"),
    @SerializedName("4") TYPE_GDT("4"),
    @SerializedName("5") TYPE_BD("5"),
    @SerializedName("6") TYPE_KS("6"),
    @SerializedName("7") TYPE_SigMob("7"),
    @SerializedName("8") TYPE_MS("8"),
    @SerializedName("9") TYPE_MiPaiSDK("9"),
    @SerializedName("10") TYPE_YouT("10"),
    @SerializedName("11") TYPE_JuT("11"),
    @SerializedName("12") TYPE_DM("12"),
    @SerializedName("13") TYPE_HX("13"),
    @SerializedName("14") TYPE_AdVista("14"),
    @SerializedName("15") TYPE_TapTap("15"),
    @SerializedName("16") TYPE_ZC("16"),
    @SerializedName("17") TYPE_TopOn("17"),
    @SerializedName("18") TYPE_RuiShi("18"),
    @SerializedName("19") TYPE_FunLink("19"),
    @SerializedName("20") TYPE_Adgain("20"),
    @SerializedName("21") TYPE_BeiZi("21"),
    @SerializedName("22") TYPE_TianXuanDK("22"),
    @SerializedName("23") TYPE_KY("23"),
    @SerializedName("24") TYPE_WM("24"),
    @SerializedName("25") TYPE_JD("25");

    /**
     * The server's code for this network, written as a decimal number in text.
     */
    private final String code;

    SdkEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * An exact string match: get("15") gives TYPE_TapTap, while " 15", an unknown code or null
     * gives null.
     */
    public static SdkEnum get(String code) {
        for (SdkEnum value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
