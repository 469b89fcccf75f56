/*
 * Models one money document attached to an order and lets it pass between Android components
 * through Parcel. The integer type code decides whether it is a receipt, an invoice or a refund.
 * isReceiveMoney, isInvoice and isRefund each test that code, while writeToParcel and the Parcel
 * constructor move all eight fields in a fixed order.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDocument implements Parcelable {

    private int id;
    private int order_id;
    private double amount;
    private long time;
    /**
     * 1 = receive money, 2 = invoice, 3 = refund
     */
    private int type;
    private int approve_status;
    private int approve_id;
    private int create_uid;

    /**
     * This full constructor sets every field, in declaration order.
     */
    public OrderDocument(int id, int order_id, double amount, long time, int type, int approve_status, int approve_id, int create_uid) {
        this.id = id;
        this.order_id = order_id;
        this.amount = amount;
        this.time = time;
        this.type = type;
        this.approve_status = approve_status;
        this.approve_id = approve_id;
        this.create_uid = create_uid;
    }

    /**
     * Leaves approve_id and create_uid at the int default of 0, so callers that need them must
     * call the setters afterwards.
     */
    public OrderDocument(int id, int order_id, double amount, long time, int type, int approve_status) {
        this.id = id;
        this.order_id = order_id;
        this.amount = amount;
        this.time = time;
        this.type = type;
        this.approve_status = approve_status;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getApprove_id() {
        return approve_id;
    }

    public void setApprove_id(int approve_id) {
        this.approve_id = approve_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getApprove_status() {
        return approve_status;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    /**
     * Each of these three checks compares type with a single code, so at most one of them is true.
     * A type outside 1 to 3, such as 0 from an unset field, makes all three false.
     */
    public boolean isReceiveMoney() {
        return type == 1;
    }

    public boolean isInvoice() {
        return type == 2;
    }

    public boolean isRefund() {
        return type == 3;
    }

    /**
     * Prints every field for logging, including the two that the shorter constructor leaves at 0.
     */
    @Override
    public String toString() {
        return "OrderDocument{" +
                "id=" + id +
                ", order_id=" + order_id +
                ", amount=" + amount +
                ", time=" + time +
                ", type=" + type +
                ", approve_status=" + approve_status +
                ", approve_id=" + approve_id +
                ", create_uid=" + create_uid +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is int, int, double, long, then four ints, and OrderDocument(Parcel) reads the
        // same sequence. amount travels as a double, so its value arrives unchanged.
        dest.writeInt(this.id);
        dest.writeInt(this.order_id);
        dest.writeDouble(this.amount);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
        dest.writeInt(this.approve_status);
        dest.writeInt(this.approve_id);
        dest.writeInt(this.create_uid);
    }

    /**
     * Must mirror writeToParcel field for field, because a read of the wrong type would misalign
     * every value after it.
     */
    protected OrderDocument(Parcel in) {
        this.id = in.readInt();
        this.order_id = in.readInt();
        this.amount = in.readDouble();
        this.time = in.readLong();
        this.type = in.readInt();
        this.approve_status = in.readInt();
        this.approve_id = in.readInt();
        this.create_uid = in.readInt();
    }

    /**
     * Parcelable requires this field. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<OrderDocument> CREATOR = new Creator<OrderDocument>() {
        @Override
        public OrderDocument createFromParcel(Parcel source) {
            return new OrderDocument(source);
        }

        @Override
        public OrderDocument[] newArray(int size) {
            return new OrderDocument[size];
        }
    };
}
