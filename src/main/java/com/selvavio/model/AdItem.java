/*
 * Holds one ad parsed from an ADX answer and passes it between components as a Parcelable.
 * Parceling writes the whole object as a single Gson JSON string and reads it back with Gson.
 * Every public field, nested ones included, survives without per-field parcel code.
 */
package com.selvavio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of an ADX answer: creative, price, interaction and the URLs to report to.
 */
public class AdItem implements Parcelable {
    public String aid;
    public int price;
    public String title;
    public String desc;
    public String imageUrl;
    public String videoUrl;
    public String landingUrl;
    public String deeplinkUrl;
    public String downloadUrl;
    /** The interaction: 0 tap, 1 slide, 2 shake, 3 rotate, 4 auto-click after 3 s. */
    public int clickType;
    public int shakeSensitivity;
    /** Splash skip countdown, seconds. */
    public int skipTime = 5;
    public boolean redPacket;
    public boolean hasFeedback;
    /**
     * Gson builds an AdItem through its no-arg constructor, so fields absent from the JSON keep
     * these initial values, and the tracking lists start out empty instead of null.
     */
    public AdInfo adInfo = new AdInfo();
    public Tracking tracking = new Tracking();
    public AppInfo2 appInfo = new AppInfo2();

    /** The bid's notice URLs (macros ${AUCTION_PRICE}, ${AUCTION_LOSS}). */
    public static class AdInfo {
        public String winlossUrl;
        public String noticeUrlLoss;
    }

    /** Tracking URLs, by event. */
    public static class Tracking {
        public List<String> showUrls = new ArrayList<>();
        public List<String> clickUrls = new ArrayList<>();
        public List<String> startUrls = new ArrayList<>();
        public List<String> firstQuartileUrls = new ArrayList<>();
        public List<String> midPointUrls = new ArrayList<>();
        public List<String> thirdQuartileUrls = new ArrayList<>();
        public List<String> completeUrls = new ArrayList<>();
        public List<String> deeplinkStartUrls = new ArrayList<>();
        public List<String> deeplinkEndUrls = new ArrayList<>();
        public List<String> deeplinkSuccessUrls = new ArrayList<>();
        public List<String> deeplinkFailUrls = new ArrayList<>();
        public List<String> installUrls = new ArrayList<>();
        public List<String> installedUrls = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored, and a new Gson is made on every call.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<AdItem> CREATOR = new Creator<AdItem>() {
        @Override
        public AdItem createFromParcel(Parcel source) {
            // Reads the single string that writeToParcel wrote; a null string makes Gson return
            // null.
            return new Gson().fromJson(source.readString(), AdItem.class);
        }

        @Override
        public AdItem[] newArray(int size) {
            // Used for Parcelable arrays; its elements start out null.
            return new AdItem[size];
        }
    };
}
