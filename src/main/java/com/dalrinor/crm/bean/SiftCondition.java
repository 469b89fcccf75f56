/*
 * Holds a set of filter criteria and passes them between Android components as a Parcelable: two
 * string lists for contacts and stages, plus three string-to-long maps for creation, last-activity
 * and no-activity times. The lists are parceled as string lists and the maps through Java
 * serialization, in a fixed order that the Parcel constructor reads back.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

public class SiftCondition implements Parcelable
{

    /**
     * stageId is not among the values writeToParcel writes, so a copy rebuilt from a parcel has
     * stageId null.
     */
    private Long stageId;  // 商机阶段id

    // 联系人
    private List<String> contacts;

    // 商机阶段
    private List<String> stages;

    // 创建时间
    private HashMap<String,Long> createTime;

    // 最后活动
    private HashMap<String,Long> activityTime;

    // 最后一次未活动
    private HashMap<String,Long> unActivityTime;

    public Long getStageId() {
        return stageId;
    }

    public void setStageId(Long stageId) {
        this.stageId = stageId;
    }

    public List<String> getContacts() {
        return contacts;
    }

    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    public List<String> getStages() {
        return stages;
    }

    public void setStages(List<String> stages) {
        this.stages = stages;
    }

    public HashMap<String, Long> getCreateTime() {
        return createTime;
    }

    public void setCreateTime(HashMap<String, Long> createTime) {
        this.createTime = createTime;
    }

    public HashMap<String, Long> getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(HashMap<String, Long> activityTime) {
        this.activityTime = activityTime;
    }

    public HashMap<String, Long> getUnActivityTime() {
        return unActivityTime;
    }

    public void setUnActivityTime(HashMap<String, Long> unActivityTime) {
        this.unActivityTime = unActivityTime;
    }

    @Override
    public String toString() {
        return "SiftCondition{" +
                "contacts=" + contacts +
                ", createTime=" + createTime +
                ", activityTime=" + activityTime +
                ", unActivityTime=" + unActivityTime +
                ",stages="+stageId + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: two string lists, then three serialized maps.
     * writeSerializable works here because HashMap, String and Long are all Serializable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.contacts);
        dest.writeStringList(this.stages);
        dest.writeSerializable(this.createTime);
        dest.writeSerializable(this.activityTime);
        dest.writeSerializable(this.unActivityTime);
    }

    public SiftCondition() {
    }

    /**
     * The casts are unchecked: readSerializable returns whatever object was written, so a map with
     * other key or value types would only fail later, when its entries are used.
     */
    protected SiftCondition(Parcel in) {
        this.contacts = in.createStringArrayList();
        this.stages = in.createStringArrayList();
        this.createTime = (HashMap<String, Long>) in.readSerializable();
        this.activityTime = (HashMap<String, Long>) in.readSerializable();
        this.unActivityTime = (HashMap<String, Long>) in.readSerializable();
    }

    /**
     * Required by Android under the name CREATOR; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<SiftCondition> CREATOR = new Parcelable.Creator<SiftCondition>() {
        @Override
        public SiftCondition createFromParcel(Parcel source) {
            return new SiftCondition(source);
        }

        @Override
        public SiftCondition[] newArray(int size) {
            return new SiftCondition[size];
        }
    };
}
