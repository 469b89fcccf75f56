/*
 * Describes one attachment: id, size, name, type, md5, audio path, the storage, module, relation
 * and origin codes, and an optional duration. Parcelable lets it travel in Intents and Bundles.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order with
 * matching types. The no-argument constructor gives an all-default instance, which
 * SalesRecordAddPicsAdapter uses as its "+" placeholder.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * { "id": 30, "file_size": 8, "file_name": "d", "file_type": "png" }
 */
public class ActivityAttachment implements Parcelable {

    /**
     * Numeric id, as in the sample JSON in the class comment.
     */
    private int id;
    private long file_size;
    private String file_name;
    private String file_type;
    private String md5;
    private String audioPath;

    private int store_type; // 存储类型（byte字节数组存储、local本地存储）、file文件存储(filesystem)
    private int system_module;   // 所属系统模块:1图片,2文件,3录音
    private int relation_id; // 所属系统模块对应ID
    private int origin; // 附件来源：1表示聊天,2表示服务器

    /**
     * Boxed Integer, so "no duration" (null) stays distinct from a duration of 0.
     */
    private Integer duration;

    /**
     * Android rebuilds instances from a Parcel through this static field; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<ActivityAttachment> CREATOR = new Creator<ActivityAttachment>() {
        @Override
        public ActivityAttachment createFromParcel(Parcel in) {
            return new ActivityAttachment(in);
        }

        @Override
        public ActivityAttachment[] newArray(int size) {
            return new ActivityAttachment[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the Parcel layout: reordering or retyping one write without changing
        // the matching read shifts every later field.
        parcel.writeInt(id);
        parcel.writeLong(file_size);
        parcel.writeString(file_name);
        parcel.writeString(file_type);
        parcel.writeString(md5);
        parcel.writeString(audioPath);
        parcel.writeInt(store_type);
        parcel.writeInt(system_module);
        parcel.writeInt(relation_id);
        parcel.writeInt(origin);
        // writeValue records a type tag and accepts null, which writeInt could not.
        parcel.writeValue(duration);
    }
    protected ActivityAttachment(Parcel in) {
        // Each read mirrors the write order in writeToParcel, one read per field.
        id = in.readInt();
        file_size = in.readLong();
        file_name = in.readString();
        file_type = in.readString();
        md5 = in.readString();
        audioPath = in.readString();
        store_type = in.readInt();
        system_module = in.readInt();
        relation_id = in.readInt();
        origin = in.readInt();

        // Read back as a nullable Integer, so a parcelled copy keeps a null duration.
        duration = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every numeric field at 0 and every String and duration null; a null md5 is what makes
     * the picture adapter show its add icon.
     */
    public ActivityAttachment() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getStore_type() {
        return store_type;
    }

    public void setStore_type(int store_type) {
        this.store_type = store_type;
    }

    public int getSystem_module() {
        return system_module;
    }

    public void setSystem_module(int system_module) {
        this.system_module = system_module;
    }

    public int getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(int relation_id) {
        this.relation_id = relation_id;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

}
