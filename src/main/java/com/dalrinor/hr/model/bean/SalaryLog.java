/*
 * Holds one log entry (an id, an operation uid and an insert time) and is Parcelable, so
 * SalaryDetail can write its log list with writeTypedList and read it back through CREATOR.
 */
package com.dalrinor.hr.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SalaryLog implements Parcelable {

    private long id;
    private long operation_uid;
    private long insert_time;

    public long getId() {
        return id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public long getOperation_uid() {
        return operation_uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public void setOperation_uid(long operation_uid) {
        this.operation_uid = operation_uid;
    }

    @Override
    public String toString() {
        return "SalaryLog{" +
                "id=" + id +
                ", operation_uid=" + operation_uid +
                ", insert_time=" + insert_time +
                '}';
    }

    /**
     * No special objects such as file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three longs are written in the order the Parcel constructor reads them; changing one
        // side without the other shifts every later value.
        dest.writeLong(this.id);
        dest.writeLong(this.operation_uid);
        dest.writeLong(this.insert_time);
    }

    public SalaryLog() {
    }

    protected SalaryLog(Parcel in) {
        this.id = in.readLong();
        this.operation_uid = in.readLong();
        this.insert_time = in.readLong();
    }

    /**
     * Used by Parcel.createTypedArrayList in SalaryDetail to rebuild each log entry.
     */
    public static final Creator<SalaryLog> CREATOR = new Creator<SalaryLog>() {
        @Override
        public SalaryLog createFromParcel(Parcel source) {
            return new SalaryLog(source);
        }

        @Override
        public SalaryLog[] newArray(int size) {
            return new SalaryLog[size];
        }
    };
}
