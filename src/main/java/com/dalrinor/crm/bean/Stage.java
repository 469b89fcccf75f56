/*
 * Represents one stage of a pipeline, with its name, order and audit fields. It can be parceled
 * between Android components or copied into a DBCRMStage entity. Identity is by id alone: equals
 * and hashCode ignore every other field, so sets and list lookups treat stages with the same id as
 * one stage.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.crm.db.bean.DBCRMStage;

public class Stage implements Parcelable
{

    /**
     * Not written by writeToParcel or toDBCRMStage, so a stage rebuilt from a parcel starts
     * unselected (false).
     */
    private boolean isSelect;  // 是否已选的阶段
    private int id;
    private int pipeline_id;  // 流水线id
    private String stage_name;
    private int create_uid;
    private long insert_time;
    private int update_uid;
    private long update_time;
    /**
     * Copied to the entity and parceled; nothing in this class sorts by it.
     */
    private int order;

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPipelineId() {
        return pipeline_id;
    }

    public void setPipelineId(int pipelineId) {
        this.pipeline_id = pipelineId;
    }

    public String getStageName() {
        return stage_name;
    }

    public void setStage_name(String stageName) {
        this.stage_name = stageName;
    }

    public int getCreateUid() {
        return create_uid;
    }

    public void setCreate_uid(int createUid) {
        this.create_uid = createUid;
    }

    public long getInsertTime() {
        return insert_time;
    }

    public void setInsertTime(long insertTime) {
        this.insert_time = insertTime;
    }

    public int getUpdateUid() {
        return update_uid;
    }

    public void setUpdateUid(int updateUid) {
        this.update_uid = updateUid;
    }

    public long getUpdateTime() {
        return update_time;
    }

    public void setUpdateTime(long updateTime) {
        this.update_time = updateTime;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "Stage{" +
                "id=" + id +
                ", pipeline_id='" + pipeline_id + '\'' +
                ", stage_name='" + stage_name + '\'' +
                ", create_uid=" + create_uid +
                ", insert_time=" + insert_time +
                ", update_uid=" + update_uid +
                ", update_time=" + update_time +
                ", order=" + order +
                ", isSelect=" + isSelect +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight values, all fields except isSelect, in declaration order. The Parcel
     * constructor reads them back in the same order and with the same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pipeline_id);
        dest.writeString(this.stage_name);
        dest.writeInt(this.create_uid);
        dest.writeLong(this.insert_time);
        dest.writeInt(this.update_uid);
        dest.writeLong(this.update_time);
        dest.writeInt(this.order);
    }

    public Stage() {
    }

    /**
     * Sets only the name and id; the pipeline, audit fields and order stay 0 or null. That is
     * enough for equals, which compares ids alone.
     */
    public Stage(String stageName,int id) {
        stage_name = stageName;
        this.id = id;
    }

    /**
     * Copies every field except isSelect into a new entity.
     */
    public DBCRMStage toDBCRMStage(){
        DBCRMStage dbcrmStage  = new DBCRMStage();
        dbcrmStage.setId(id);
        dbcrmStage.setPipeline_id(pipeline_id);
        dbcrmStage.setStage_name(stage_name);
        dbcrmStage.setInsert_time(insert_time);
        dbcrmStage.setUpdate_time(update_time);
        dbcrmStage.setCreate_uid(create_uid);
        dbcrmStage.setOrder(order);
        dbcrmStage.setUpdate_uid(update_uid);
        return dbcrmStage;
    }

    protected Stage(Parcel in) {
        this.id = in.readInt();
        this.pipeline_id = in.readInt();
        this.stage_name = in.readString();
        this.create_uid = in.readInt();
        this.insert_time = in.readLong();
        this.update_uid = in.readInt();
        this.update_time = in.readLong();
        this.order = in.readInt();
    }

    public static final Parcelable.Creator<Stage> CREATOR = new Parcelable.Creator<Stage>() {
        @Override
        public Stage createFromParcel(Parcel source) {
            return new Stage(source);
        }

        @Override
        public Stage[] newArray(int size) {
            return new Stage[size];
        }
    };

    /**
     * Two stages are equal when their ids match, whatever their names. For example, new
     * Stage("Won", 5) equals new Stage("Lost", 5), and a list's contains or a set's add treats
     * them as the same stage. A null or any non-Stage object gives false through instanceof.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Stage && getId() == ((Stage) o).getId();
    }

    /**
     * Returns the id itself, so stages that are equal by id always share a hash code, which keeps
     * hash-based collections consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
