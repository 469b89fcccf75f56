/*
 * Carries the filters for an order-record list and moves them between components through Parcel.
 * The filters are an approval id, two time ranges stored as maps and a list of contact strings.
 * The two maps are written as Serializable objects, while the contacts and the approval id use
 * Parcel's string methods, and the reading constructor takes them back in the same order.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

/**
 * 订单记录筛选条件
 */

public class OrderRecordSiftCondition implements Parcelable {

    /**
     * approve_id : 8299333813015872
     * ending_time : {"start":1477061113,"end":1477064868}
     * create_time : {"start":1477061113,"end":1477064868}
     * contacts : []
     */

    private String approveId = null;
    /**
     * The getters and setters hand over the same map instance, so a caller's changes to it show up
     * in this condition.
     */
    private HashMap<String, Long> endingTime;
    private HashMap<String, Long> createTime;
    private List<String> contacts;

    public String getApproveId() {
        return approveId;
    }

    public void setApproveId(String approveId) {
        this.approveId = approveId;
    }

    public HashMap<String, Long> getEndingTime() {
        return endingTime;
    }

    public void setEndingTime(HashMap<String, Long> endingTime) {
        this.endingTime = endingTime;
    }

    public HashMap<String, Long> getCreateTime() {
        return createTime;
    }

    public void setCreateTime(HashMap<String, Long> createTime) {
        this.createTime = createTime;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is contacts, approveId, createTime, endingTime. createTime goes before
        // endingTime here even though endingTime is declared first, and the constructor reads in
        // this write order.
        dest.writeStringList(this.contacts);
        dest.writeString(this.approveId);
        dest.writeSerializable(this.createTime);
        dest.writeSerializable(this.endingTime);
    }

    public OrderRecordSiftCondition() {
    }

    protected OrderRecordSiftCondition(Parcel in) {
        this.contacts = in.createStringArrayList();
        this.approveId = in.readString();
        // readSerializable returns Object, so this cast is unchecked. It relies on writeToParcel
        // having stored a HashMap<String, Long> at this position.
        this.createTime = (HashMap<String, Long>) in.readSerializable();
        this.endingTime = (HashMap<String, Long>) in.readSerializable();
    }

    public static final Parcelable.Creator<OrderRecordSiftCondition> CREATOR = new Parcelable.Creator<OrderRecordSiftCondition>() {
        @Override
        public OrderRecordSiftCondition createFromParcel(Parcel source) {
            return new OrderRecordSiftCondition(source);
        }

        @Override
        public OrderRecordSiftCondition[] newArray(int size) {
            return new OrderRecordSiftCondition[size];
        }
    };
}
