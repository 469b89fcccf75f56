package com.ralnebex.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a red packet list: where it starts and how long it is.
 */
public class PageInfo implements Parcelable {

    public int offset;
    public int pageSize;
    public int cursor;
    public int count;

    public PageInfo() {
    }

    protected PageInfo(Parcel in) {
        offset = in.readInt();
        pageSize = in.readInt();
        cursor = in.readInt();
        count = in.readInt();
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeInt(pageSize);
        dest.writeInt(cursor);
        dest.writeInt(count);
    }
}
