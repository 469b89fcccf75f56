/*
 * Describes a pipeline or service line with its owner ids, timestamps, stage list and optional
 * product, and converts itself into two database entities. toDBCRMPipeline and toServiceLine each
 * copy a different set of fields into a new DB object. writeToParcel and the Parcel constructor
 * carry the name, the ids, the two times and the stage list between Android components. Fields
 * left out of the parcel come back as 0 or null on the receiving side.
 */
package com.dalrinor.crm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrinor.crm.db.bean.DBCRMPipeline;
import com.dalrinor.crm.db.bean.DBCRMServiceLine;

import java.util.ArrayList;

public class PipeLine implements Parcelable {
    private String name;
    private int id;
    /**
     * pipeline_id is used only by toServiceLine and toString. It is not written to the parcel, so
     * an instance rebuilt from a parcel holds 0 here.
     */
    private int pipeline_id;
    private int is_default;


    private int org_id;
    private int form_id;
    private int create_uid;
    private int update_uid;
    private int product_id;
    private long insert_time;
    private long update_time;
    /**
     * The stages are parcelled as a typed list through Stage.CREATOR, so each element must be a
     * Parcelable Stage.
     */
    private ArrayList<Stage> stages;
    private Product product;
    /**
     * Like pipeline_id, is_fetch is copied by toServiceLine but is not written to the parcel.
     */
    private int is_fetch;

    public int getIs_fetch() {
        return is_fetch;
    }

    public void setIs_fetch(int is_fetch) {
        this.is_fetch = is_fetch;
    }

    public int getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(int pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getForm_id() {
        return form_id;
    }

    public void setForm_id(int form_id) {
        this.form_id = form_id;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public int getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(int update_uid) {
        this.update_uid = update_uid;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public ArrayList<Stage> getStages() {
        return stages;
    }

    public void setStages(ArrayList<Stage> stages) {
        this.stages = stages;
    }

    /**
     * Copies ten fields into a new DBCRMPipeline. pipeline_id, is_fetch, stages and product are
     * not carried over, so these have to be stored some other way if they are needed.
     */
    public DBCRMPipeline toDBCRMPipeline(){
        DBCRMPipeline pipeline = new DBCRMPipeline();
        pipeline.setId(id);
        pipeline.setName(name);
        pipeline.setIs_default(is_default);
        pipeline.setCreate_uid(create_uid);
        pipeline.setUpdate_uid(update_uid);
        pipeline.setForm_id(form_id);
        pipeline.setOrg_id(org_id);
        pipeline.setInsert_time(insert_time);
        pipeline.setUpdate_time(update_time);
        pipeline.setProduct_id(product_id);
        return pipeline;
    }

    /**
     * Copies pipeline_id and is_fetch, which toDBCRMPipeline leaves out. It does not copy org_id,
     * form_id, stages or product.
     */
    public DBCRMServiceLine toServiceLine(){
        DBCRMServiceLine serviceLine = new DBCRMServiceLine();
        serviceLine.setId(id);
        serviceLine.setPipeline_id(pipeline_id);
        serviceLine.setCreate_uid(create_uid);
        serviceLine.setUpdate_uid(update_uid);
        serviceLine.setInsert_time(insert_time);
        serviceLine.setIs_default(is_default);
        serviceLine.setProduct_id(product_id);
        serviceLine.setName(name);
        serviceLine.setUpdate_time(update_time);
        serviceLine.setIs_fetch(is_fetch);
        return serviceLine;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence of one String, seven ints, two longs and a typed list must stay identical
        // to PipeLine(Parcel). A null stages list is written as a marker and comes back as null
        // from createTypedArrayList.
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeInt(this.is_default);
        dest.writeInt(this.org_id);
        dest.writeInt(this.form_id);
        dest.writeInt(this.create_uid);
        dest.writeInt(this.update_uid);
        dest.writeInt(this.product_id);
        dest.writeLong(this.insert_time);
        dest.writeLong(this.update_time);
        dest.writeTypedList(this.stages);
    }

    public PipeLine() {
    }

    protected PipeLine(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.is_default = in.readInt();
        this.org_id = in.readInt();
        this.form_id = in.readInt();
        this.create_uid = in.readInt();
        this.update_uid = in.readInt();
        this.product_id = in.readInt();
        this.insert_time = in.readLong();
        this.update_time = in.readLong();
        // createTypedArrayList builds a new ArrayList through Stage.CREATOR, so the receiver gets
        // its own list, separate from the sender's.
        this.stages = in.createTypedArrayList(Stage.CREATOR);
    }

    /**
     * The Android framework looks this field up by name, and createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<PipeLine> CREATOR = new Creator<PipeLine>() {
        @Override
        public PipeLine createFromParcel(Parcel source) {
            return new PipeLine(source);
        }

        @Override
        public PipeLine[] newArray(int size) {
            return new PipeLine[size];
        }
    };

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    @Override
    public String toString() {
        return "ViewDataInterface{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", pipeline_id=" + pipeline_id +
                ", is_default=" + is_default +
                ", org_id=" + org_id +
                ", form_id=" + form_id +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", product_id=" + product_id +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", stages=" + stages +
                ", product=" + product +
                ", is_fetch=" + is_fetch +
                '}';
    }
}
