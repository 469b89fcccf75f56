/*
 * A parcelable address made of five public string parts, from province down to street number. It
 * can be passed between Android components. writeToParcel and the Parcel constructor read and
 * write the fields in the same fixed order, and CREATOR rebuilds instances from a parcel.
 */
package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BDAddressDetail implements Parcelable {

    public String province;
    public String city;
    public String district;
    public String street;
    public String streetNumber;

    /**
     * Leaves all five parts null until the caller assigns them.
     */
    public BDAddressDetail() {
    }

    @Override
    public String toString() {
        return "BDAddressDetail{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names. The write order here must match the read order in the Parcel
        // constructor exactly, or the values land in the wrong fields.
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.streetNumber);
    }

    protected BDAddressDetail(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.streetNumber = in.readString();
    }

    /**
     * Android needs this static CREATOR to turn a parcel back into an instance or to make a typed
     * array.
     */
    public static final Creator<BDAddressDetail> CREATOR = new Creator<BDAddressDetail>() {
        @Override
        public BDAddressDetail createFromParcel(Parcel source) {
            return new BDAddressDetail(source);
        }

        @Override
        public BDAddressDetail[] newArray(int size) {
            return new BDAddressDetail[size];
        }
    };
}
