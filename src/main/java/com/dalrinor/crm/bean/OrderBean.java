/*
 * Holds one order's amount, title, deadline, type, payment totals and approval status, and lets it
 * be passed between Android components through Parcel. It is filled either by the empty
 * constructor plus setters or by the eight-argument constructor. writeToParcel flattens the eight
 * fields and the Parcel constructor rebuilds them, with CREATOR handing the parcel to that
 * constructor.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    /**
     * All four money fields are plain ints with no checks between them, so for example
     * receiveMoney can be set higher than orderMoney.
     */
    private int orderMoney;        //订单金额

    private String orderTitle;     //订单名

    private long completionTime;       //截至日期

    private String orderType;          //订单类型

    private int receiveMoney;      //已回款

    private int invoiceMoney;      //已开票

    private int refuseMoney;       //退款金额

    private int approveStatus;         //审批状态

    public OrderBean(){
        super();
    }

    /**
     * Arguments are assigned in declaration order, which is also the order the fields travel
     * through the parcel.
     */
    public OrderBean(int orderMoney, String orderTitle, long completionTime, String orderType, int receiveMoney, int invoiceMoney, int refuseMoney, int approveStatus) {
        this.orderMoney = orderMoney;
        this.orderTitle = orderTitle;
        this.completionTime = completionTime;
        this.orderType = orderType;
        this.receiveMoney = receiveMoney;
        this.invoiceMoney = invoiceMoney;
        this.refuseMoney = refuseMoney;
        this.approveStatus = approveStatus;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public long getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(long completionTime) {
        this.completionTime = completionTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getReceiveMoney() {
        return receiveMoney;
    }

    public void setReceiveMoney(int receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public int getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(int invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }

    public int getRefuseMoney() {
        return refuseMoney;
    }

    public void setRefuseMoney(int refuseMoney) {
        this.refuseMoney = refuseMoney;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes go in the order int, String, long, String, then four ints. The Parcel constructor
        // must read the same types in the same order, because a parcel has no field names and one
        // swapped read shifts every later value.
        dest.writeInt(this.orderMoney);
        dest.writeString(this.orderTitle);
        dest.writeLong(this.completionTime);
        dest.writeString(this.orderType);
        dest.writeInt(this.receiveMoney);
        dest.writeInt(this.invoiceMoney);
        dest.writeInt(this.refuseMoney);
        dest.writeInt(this.approveStatus);
    }

    /**
     * Reads back exactly what writeToParcel wrote, so a new field must be added at the same
     * position in both methods.
     */
    protected OrderBean(Parcel in) {
        this.orderMoney = in.readInt();
        this.orderTitle = in.readString();
        this.completionTime = in.readLong();
        this.orderType = in.readString();
        this.receiveMoney = in.readInt();
        this.invoiceMoney = in.readInt();
        this.refuseMoney = in.readInt();
        this.approveStatus = in.readInt();
    }

    /**
     * Android finds this static field by name when unparcelling. createFromParcel delegates to the
     * protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
