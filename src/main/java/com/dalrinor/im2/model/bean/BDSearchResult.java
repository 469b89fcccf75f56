package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * A place suggested by the map search: its name, city, district and position (which may be
 * missing).
 */
public class BDSearchResult implements Parcelable {

    private String key;
    private String city;
    private String district;
    private LatLng latLng;

    public BDSearchResult(SuggestionResult.SuggestionInfo info) {
        key = info.key;
        city = info.city;
        district = info.district;
        latLng = info.pt;
    }

    protected BDSearchResult(Parcel in) {
        key = in.readString();
        city = in.readString();
        district = in.readString();
        if (in.readByte() != 0) {
            latLng = new LatLng(in.readDouble(), in.readDouble());
        }
    }

    public String getKey() {
        return key;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeByte((byte) (latLng != null ? 1 : 0));
        if (latLng != null) {
            dest.writeDouble(latLng.latitude);
            dest.writeDouble(latLng.longitude);
        }
    }

    public static final Creator<BDSearchResult> CREATOR = new Creator<BDSearchResult>() {
        @Override
        public BDSearchResult createFromParcel(Parcel in) {
            return new BDSearchResult(in);
        }

        @Override
        public BDSearchResult[] newArray(int size) {
            return new BDSearchResult[size];
        }
    };
}
