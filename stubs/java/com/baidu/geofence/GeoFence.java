/*
 * Stand-in for the Baidu geofence SDK (com.baidu.geofence.GeoFence; not served): the fence a
 * GeoFenceClient broadcast is about, put in the broadcast's extras (key "5") as a Parcelable.
 */
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoFence implements Parcelable {

    private final String customId;
    private final int status;

    GeoFence(String customId, int status) {
        this.customId = customId;
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customId);
        dest.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel source) {
            return new GeoFence(source.readString(), source.readInt());
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
