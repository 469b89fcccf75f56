/*
 * Parcelable tab entry carrying an id, label, icon resource, checked flag, extra text, icon URI
 * and count; equals and hashCode use only the id. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR rebuilds a TabModel through that
 * constructor. Only tabID, tabDes, tabResource, checked and extra cross a Parcel, so a rebuilt
 * copy has count 0 and tabResourceUri null.
 */
package com.dalrinor.crm2.sale.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class TabModel implements Parcelable {

    private long tabID;
    private String tabDes;
    private int tabResource;
    private boolean checked;
    private String extra;
    private String tabResourceUri;
    private int count;

    /**
     * Sets every field but tabResourceUri, which stays null; count comes before tabResource in the
     * argument order.
     */
    public TabModel(long tabID, String tabDes, int count, int tabResource, boolean checked, String extra) {
        this.tabID = tabID;
        this.tabDes = tabDes;
        this.count = count;
        this.tabResource = tabResource;
        this.checked = checked;
        this.extra = extra;
    }

    public TabModel() {

    }

    @Override
    public boolean equals(Object o) {
        // Same id means equal even when label, count or checked state differ; null and other types
        // give false.
        if (o instanceof TabModel) {
            TabModel tabModel = (TabModel) o;
            return tabModel.getTabID() == tabID;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Same folding as Long.hashCode, matching the id-only equals; tabID 2^32 + 1 hashes to 0.
        return (int) (tabID ^ (tabID >>> 32));
    }

    public int getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public String getTabDes() {
        return tabDes;
    }

    public long getTabID() {
        return tabID;
    }

    public int getTabResource() {
        return tabResource;
    }

    public String getTabResourceUri() {
        return tabResourceUri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTabDes(String tabDes) {
        this.tabDes = tabDes;
    }

    public void setTabID(long tabID) {
        this.tabID = tabID;
    }

    public void setTabResource(int tabResource) {
        this.tabResource = tabResource;
    }

    public void setTabResourceUri(String tabResourceUri) {
        this.tabResourceUri = tabResourceUri;
    }

    @Override
    public String toString() {
        return "TabModel{" +
                "tabID=" + tabID +
                ", tabDes='" + tabDes + '\'' +
                ", tabResource=" + tabResource +
                ", checked=" + checked +
                ", extra='" + extra + '\'' +
                ", tabResourceUri='" + tabResourceUri + '\'' +
                ", count=" + count +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout; the Parcel constructor must read in exactly this order.
        dest.writeLong(this.tabID);
        dest.writeString(this.tabDes);
        dest.writeInt(this.tabResource);
        // The checked flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.extra);
    }

    protected TabModel(Parcel in) {
        this.tabID = in.readLong();
        this.tabDes = in.readString();
        this.tabResource = in.readInt();
        // Any nonzero byte reads back as true.
        this.checked = in.readByte() != 0;
        this.extra = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances; it delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<TabModel> CREATOR = new Parcelable.Creator<TabModel>() {
        @Override
        public TabModel createFromParcel(Parcel source) {
            return new TabModel(source);
        }

        @Override
        public TabModel[] newArray(int size) {
            return new TabModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written into the Parcel.
        return 0;
    }
}
