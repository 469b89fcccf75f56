/*
 * Holds a place with a name, an address, coordinates and an address detail, and can turn itself
 * into a location chat message. It is Parcelable: writeToParcel and the protected Parcel
 * constructor must handle fields in the same order, and CREATOR is the static entry Android uses
 * to rebuild it.
 */
package com.dalrinor.im2.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PioResult implements Parcelable {

    private String name;
    private String address;
    private PioLocation location;
    private BDAddressDetail bdAddressDetail;

    public PioResult() {
    }

    public String getAddress() {
        return address;
    }

    public BDAddressDetail getDetail() {
        return bdAddressDetail;
    }

    public void setDetail(BDAddressDetail bdAddressDetail) {
        this.bdAddressDetail = bdAddressDetail;
    }

    public PioLocation getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLocation(PioLocation location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Formats lat and lng with Double.toString (39.9 becomes "39.9") and passes them with address,
     * name and imageId to ChatMessage.toLocationChat; location must be set first or this throws
     * NullPointerException.
     */
    public ChatMessage toChat(String imageId) {
        String latStr = Double.toString(location.getLat());
        String lngStr = Double.toString(location.getLng());
        return ChatMessage.toLocationChat(address, name, latStr, lngStr, imageId);
    }

    @Override
    public String toString() {
        return "PioResult{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", location=" + location +
                ", bdAddressDetail=" + bdAddressDetail +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, address, then location as a nested Parcelable, the same order the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeParcelable(this.location, flags);
    }

    protected PioResult(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        // Uses PioLocation's class loader so the nested Parcelable's class can be found when
        // reading.
        this.location = in.readParcelable(PioLocation.class.getClassLoader());
    }

    public static final Creator<PioResult> CREATOR = new Creator<PioResult>() {
        @Override
        public PioResult createFromParcel(Parcel source) {
            return new PioResult(source);
        }

        @Override
        public PioResult[] newArray(int size) {
            return new PioResult[size];
        }
    };
}
