package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The latitude and longitude of a place.
 */
public class PioLocation implements Parcelable {

    private double lat;
    private double lng;

    public PioLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    protected PioLocation(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
    }

    public static final Creator<PioLocation> CREATOR = new Creator<PioLocation>() {
        @Override
        public PioLocation createFromParcel(Parcel source) {
            return new PioLocation(source);
        }

        @Override
        public PioLocation[] newArray(int size) {
            return new PioLocation[size];
        }
    };
}
