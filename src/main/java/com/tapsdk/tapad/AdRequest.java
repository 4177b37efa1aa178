/*
 * Holds the parameters of an ad request, which can be built in steps with the Builder or sent in a
 * Parcel.
 */
package com.tapsdk.tapad;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequest implements Parcelable {
    public final long spaceId;
    public final String extra1;
    public final String userId;

    /**
     * The constructor is package-private, so outside code gets instances only from the Builder or
     * from a Parcel.
     */
    AdRequest(long spaceId, String extra1, String userId) {
        this.spaceId = spaceId;
        this.extra1 = extra1;
        this.userId = userId;
    }

    public static final class Builder {
        /**
         * If it is never set, spaceId stays 0. AdNativeImpl.fetch rejects that with its
         * invalid-space error.
         */
        private long spaceId;
        private String extra1;
        private String userId;

        public Builder withSpaceId(long spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        public Builder withExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(spaceId, extra1, userId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is long, extra1, userId. createFromParcel must read in the same order or
        // the fields get mixed up.
        dest.writeLong(spaceId);
        dest.writeString(extra1);
        dest.writeString(userId);
    }

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            // The reads are evaluated left to right, so they match the write order and the
            // constructor's order of arguments.
            return new AdRequest(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };
}
