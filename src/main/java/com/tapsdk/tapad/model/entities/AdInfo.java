/*
 * Models one ad decoded from JSON, with nested types for the app, click interactions, tracking and
 * render style. It is Parcelable by writing the whole object as a single Gson JSON string and
 * reading it back the same way. ExposureTrackerObject sends its exposure pings through
 * EventTracker.
 */
package com.tapsdk.tapad.model.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.Gson;
import com.tapsdk.tapad.BaseEntity;
import com.tapsdk.tapad.EventTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One ad as the ad server sends it. It travels to the reward Activity as a parcelable (its JSON
 * form).
 */
public class AdInfo extends BaseEntity implements Parcelable {
    /**
     * One shared Gson instance serves both writeToParcel and CREATOR, so both sides use the same
     * mapping.
     */
    private static final Gson GSON = new Gson();

    public String trackId;
    /** The bid price, in the unit of the mediation's eCPM. */
    public long bidPrice;
    /** Seconds since the epoch. */
    public long expireTime;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Null when the JSON lacks it, like every other object field here.
     */
    public ArrayList<String> tags;
    /**
     * After a parcel round trip, values come back as Gson's generic types, such as Double for JSON
     * numbers.
     */
    public Map<String, Object> mediaExtraInfoMap;
    public AppInfo appInfo;
    public InteractionInfo btnInteractionInfo;
    public InteractionInfo viewInteractionInfo;
    public TrackBackData trackBackData;
    public RenderStyles renderStyles;
    public TapADTrackerObject tapADTrackerObject;

    public static class AppInfo {
        public String packageName;
        public String appName;
        public String iconUrl;
        public long appSize;
        /**
         * One entry per downloadable APK URL.
         */
        public List<ApkUrlInfo> apkUrls;
    }

    /** interactionType: 1 download, 2 deeplink, 3 h5, 4 mini-program. */
    public static class InteractionInfo {
        public int interactionType;
        public String url;
    }

    public static class TrackBackData {
        public String requestId;
        public String payload;
    }

    /** styleType 1 is landscape. */
    public static class RenderStyles {
        public int styleType;
    }

    public static class TapADTrackerObject {
        public ExposureTrackerObject exposureTrackerObject;
    }

    /** Third-party exposure URLs, each requested once when the ad is seen. */
    public static class ExposureTrackerObject {
        public List<String> urls;

        /**
         * The view is not read. Every url in the list is pinged in list order on each call, and a
         * null list does nothing.
         */
        public void trackExposure(View view) {
            if (urls == null) {
                return;
            }
            for (String url : urls) {
                EventTracker.getInstance().ping(url);
            }
        }
    }

    public AdInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries only this JSON string, so only what Gson serializes survives, and
        // CREATOR must read it back with Gson.
        dest.writeString(GSON.toJson(this));
    }

    public static final Creator<AdInfo> CREATOR = new Creator<AdInfo>() {
        @Override
        public AdInfo createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel and builds a fresh AdInfo from it.
            return GSON.fromJson(in.readString(), AdInfo.class);
        }

        @Override
        public AdInfo[] newArray(int size) {
            // Returns empty slots, as the Creator contract requires.
            return new AdInfo[size];
        }
    };
}
