/*
 * Holds one service-line row as a serializable bean and turns it into a PipeLine. Values arrive
 * through the constructors or setters. toPipeLine then copies them one field at a time into a new
 * PipeLine, and is_fetch is the only field that is checked for null first.
 */
package com.dalrinor.crm.db.bean;

import com.dalrinor.crm.bean.PipeLine;

import java.io.Serializable;

/**
 * There are no transient fields, so every field goes into a serialized copy, including nulls in
 * the wrapper types.
 */
public class DBCRMServiceLine implements Serializable{

    private long id;
    private String name;
    /**
     * The Integer and Long wrapper fields let a missing column stay null instead of turning into
     * 0.
     */
    private Integer is_fetch;
    private Integer is_default;
    private Integer pipeline_id;
    private Integer product_id;
  
    private Integer create_uid;
    private Integer update_uid;
    private Long insert_time;
    private Long update_time;

    /**
     * Leaves id at 0 and every wrapper field null.
     */
    public DBCRMServiceLine() {
    }

    public DBCRMServiceLine(long id) {
        this.id = id;
    }

    /**
     * Arguments are taken by position. pipeline_id and product_id are both Integer, so swapping
     * them still compiles.
     */
    public DBCRMServiceLine(long id, String name, Integer is_fetch, Integer is_default, Integer pipeline_id, Integer product_id, Integer create_uid, Integer update_uid, Long insert_time, Long update_time) {
        this.id = id;
        this.name = name;
        this.is_fetch = is_fetch;
        this.is_default = is_default;
        this.pipeline_id = pipeline_id;
        this.product_id = product_id;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.insert_time = insert_time;
        this.update_time = update_time;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIs_fetch() {
        return is_fetch;
    }

    public void setIs_fetch(Integer is_fetch) {
        this.is_fetch = is_fetch;
    }

    public Integer getIs_default() {
        return is_default;
    }

    public void setIs_default(Integer is_default) {
        this.is_default = is_default;
    }

    public Integer getPipeline_id() {
        return pipeline_id;
    }

    public void setPipeline_id(Integer pipeline_id) {
        this.pipeline_id = pipeline_id;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(Integer create_uid) {
        this.create_uid = create_uid;
    }

    public Integer getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(Integer update_uid) {
        this.update_uid = update_uid;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public PipeLine toPipeLine(){
        PipeLine pipeLine = new PipeLine();
        // PipeLine takes an int id, so the long is narrowed here. For example, 42L comes through
        // as 42.
        pipeLine.setId((int) id);
        pipeLine.setName(name);
        pipeLine.setCreate_uid(create_uid);
        pipeLine.setInsert_time(insert_time);
        pipeLine.setPipeline_id(pipeline_id);
        pipeLine.setUpdate_time(update_time);
        pipeLine.setProduct_id(product_id);
        pipeLine.setUpdate_uid(update_uid);
        pipeLine.setIs_default(is_default);
        // If is_fetch is null, the new PipeLine keeps its own starting value for it. Other
        // nullable fields, such as is_default, are passed on even when they are null.
        if (is_fetch != null)
            pipeLine.setIs_fetch(is_fetch);
        return pipeLine;
    }

    @Override
    public String toString() {
        // Only name is wrapped in quotes; a null name prints as name='null'.
        return "DBCRMServiceLine{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", is_fetch=" + is_fetch +
                ", is_default=" + is_default +
                ", pipeline_id=" + pipeline_id +
                ", product_id=" + product_id +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                '}';
    }

}
