/*
 * Carries one reason entry: a title, a module number, an order value, several time and user-id
 * fields and a delete flag. It implements Android's Parcelable so instances can be written to a
 * Parcel and rebuilt from it. writeToParcel and the protected Parcel constructor must handle the
 * twelve fields in the same order and with the same types, because a Parcel is read back by
 * position. CREATOR links that constructor to the framework. The remaining members are plain
 * getters, setters and two public constructors.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReturnOpenSeaReason implements Parcelable {

    /**
     * create_uid and update_uid are long while delete_uid is int. The parcel calls follow these
     * types, so changing one field's type means changing both its write and its read.
     */
    private int id;
    private String title;
    private int module;
    private int order;
    private long insert_time;
    private long create_uid;
    private long update_time;
    private long update_uid;
    private int is_delete;
    private int delete_uid;
    private long action_time;
    private int action_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getModule() {
        return module;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(long create_uid) {
        this.create_uid = create_uid;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public long getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(long update_uid) {
        this.update_uid = update_uid;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getDelete_uid() {
        return delete_uid;
    }

    public void setDelete_uid(int delete_uid) {
        this.delete_uid = delete_uid;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getAction_type() {
        return action_type;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    /**
     * Returns the same static CREATOR object every time. The framework finds the creator through
     * the public static field itself, not through this getter.
     */
    public static Creator<ReturnOpenSeaReason> getCREATOR() {
        return CREATOR;
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for title.
     */
    public ReturnOpenSeaReason() {
    }

    /**
     * Assigns all twelve fields in declaration order, with no checks. create_uid and update_uid
     * take longs here, while delete_uid takes an int.
     */
    public ReturnOpenSeaReason(int id, String title, int module, int order, long insert_time, long create_uid, long update_time, long update_uid, int is_delete, int delete_uid, long action_time, int action_type) {
        this.id = id;
        this.title = title;
        this.module = module;
        this.order = order;
        this.insert_time = insert_time;
        this.create_uid = create_uid;
        this.update_time = update_time;
        this.update_uid = update_uid;
        this.is_delete = is_delete;
        this.delete_uid = delete_uid;
        this.action_time = action_time;
        this.action_type = action_type;
    }

    @Override
    public String toString() {
        return "ReturnOpenSeaReason{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", module=" + module +
                ", order=" + order +
                ", insert_time=" + insert_time +
                ", create_uid=" + create_uid +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", is_delete=" + is_delete +
                ", delete_uid=" + delete_uid +
                ", action_time=" + action_time +
                ", action_type=" + action_type +
                '}';
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, with matching readInt,
     * readLong and readString calls. Swapping two reads, or reading an int where a long was
     * written, shifts every later value. A null title comes back as null, since writeString and
     * readString both handle null.
     */
    protected ReturnOpenSeaReason(Parcel in){
        id=in.readInt();
        title=in.readString();
        module=in.readInt();
        order=in.readInt();
        insert_time=in.readLong();
        create_uid=in.readLong();
        update_time=in.readLong();
        update_uid=in.readLong();
        is_delete=in.readInt();
        delete_uid=in.readInt();
        action_time=in.readLong();
        action_type=in.readInt();
    }
    /**
     * Returns 0 because only numbers and one String are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. The write order here is the layout the Parcel constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeInt(module);
        parcel.writeInt(order);
        parcel.writeLong(insert_time);
        parcel.writeLong(create_uid);
        parcel.writeLong(update_time);
        parcel.writeLong(update_uid);
        parcel.writeInt(is_delete);
        parcel.writeInt(delete_uid);
        parcel.writeLong(action_time);
        parcel.writeInt(action_type);
    }
    /**
     * createFromParcel hands the Parcel to the protected constructor. newArray only creates an
     * array of the requested size whose slots are all null.
     */
    public static final Creator<ReturnOpenSeaReason> CREATOR = new Creator<ReturnOpenSeaReason>() {
        @Override
        public ReturnOpenSeaReason createFromParcel(Parcel in) {
            return new ReturnOpenSeaReason(in);
        }

        @Override
        public ReturnOpenSeaReason[] newArray(int size) {
            return new ReturnOpenSeaReason[size];
        }
    };
}
