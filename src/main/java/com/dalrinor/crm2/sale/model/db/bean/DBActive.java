/*
 * Carries a flat, serializable record of 28 fields, all of reference type, so any of them may be
 * null, with a plain getter and setter for every field. Instances start empty, with only an id, or
 * from a 27-argument constructor that fills every field except customer_info, which only its
 * setter assigns. Nothing validates or cross-checks values. The one piece of logic,
 * toFormFieldModelMap, copies seven fields into a fresh map keyed by field name.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.dalrinor.crm2.sale.model.bean.CustomerInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore changes it, and instances serialized before the change
 * can no longer be read.
 */
public class DBActive implements Serializable {

    /**
     * No constructor assigns this; only setCustomer_info does, and toFormFieldModelMap leaves it
     * out. The field is not transient, so Java serialization writes this object too, and the
     * instance held here must itself be serializable or writing throws NotSerializableException.
     */
    protected CustomerInfo customer_info;
    protected Long id;
    protected String content;
    protected Long customer_id;
    protected Long open_sea_id;
    protected Long create_uid;
    protected Long update_uid;
    /**
     * longitude and latitude are boxed Doubles, so an unset coordinate is null rather than 0.0,
     * and callers must check before unboxing.
     */
    protected Double longitude;
    protected Double latitude;
    protected String address;
    protected Long company_id;
    protected Long insert_time;
    protected Long update_time;
    protected Boolean is_importance;
    protected Boolean active_module;
    protected Integer active_type;
    protected Long item_id;
    protected Long new_owner_uid;
    protected Long old_owner_uid;
    /**
     * comment_count and praise_count are stored independently of is_praise and of any other field;
     * nothing here adjusts them when something else changes.
     */
    protected Integer comment_count;
    protected Integer praise_count;
    protected Integer module;
    protected Integer active_way;
    /**
     * Kept apart from address: setting one leaves the other as it was, and only address goes into
     * toFormFieldModelMap.
     */
    protected String address_json;
    /**
     * images, files and voices are each a single String, passed through unchanged, including into
     * the form map.
     */
    protected String images;
    protected String files;
    protected String voices;
    protected Boolean is_praise;

    /**
     * Leaves every field null until the setters fill them.
     */
    public DBActive() {
    }

    /**
     * Getters return the stored reference with no default, so a field that was never set yields
     * null. Boolean and numeric results need a null check before unboxing.
     */
    public Boolean getActive_module() {
        return this.active_module;
    }

    public Integer getActive_type() {
        return this.active_type;
    }

    public Integer getActive_way() {
        return this.active_way;
    }

    public String getAddress() {
        return this.address;
    }

    public String getAddress_json() {
        return this.address_json;
    }

    public Integer getComment_count() {
        return this.comment_count;
    }

    public Long getCompany_id() {
        return this.company_id;
    }

    public String getContent() {
        return this.content;
    }

    public Long getCreate_uid() {
        return this.create_uid;
    }

    public Long getCustomer_id() {
        return this.customer_id;
    }

    public CustomerInfo getCustomer_info() {
        return this.customer_info;
    }

    public String getFiles() {
        return this.files;
    }

    public Long getId() {
        return this.id;
    }

    public String getImages() {
        return this.images;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public Boolean getIs_importance() {
        return this.is_importance;
    }

    public Boolean getIs_praise() {
        return this.is_praise;
    }

    public Long getItem_id() {
        return this.item_id;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public Integer getModule() {
        return this.module;
    }

    public Long getNew_owner_uid() {
        return this.new_owner_uid;
    }

    public Long getOld_owner_uid() {
        return this.old_owner_uid;
    }

    public Long getOpen_sea_id() {
        return this.open_sea_id;
    }

    public Integer getPraise_count() {
        return this.praise_count;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public Long getUpdate_uid() {
        return this.update_uid;
    }

    public String getVoices() {
        return this.voices;
    }

    /**
     * Setters assign without any check; passing null clears the field.
     */
    public void setActive_module(Boolean active_module) {
        this.active_module = active_module;
    }

    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }

    public void setActive_way(Integer active_way) {
        this.active_way = active_way;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_info(CustomerInfo customer_info) {
        this.customer_info = customer_info;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_importance(Boolean is_importance) {
        this.is_importance = is_importance;
    }

    public void setIs_praise(Boolean is_praise) {
        this.is_praise = is_praise;
    }

    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public void setNew_owner_uid(Long new_owner_uid) {
        this.new_owner_uid = new_owner_uid;
    }

    public void setOld_owner_uid(Long old_owner_uid) {
        this.old_owner_uid = old_owner_uid;
    }

    public void setOpen_sea_id(Long open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    public void setVoices(String voices) {
        this.voices = voices;
    }


    /**
     * Builds a new HashMap on every call with exactly seven keys. HashMap accepts null values, so
     * each key is present even when its field is unset: a record with only content set yields
     * seven entries, six of them null. Callers must therefore test the value, not just
     * containsKey. The map holds the current field references, so a later setter call reassigns
     * the field and does not change a map already returned.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> modelMap = new HashMap<>();
        modelMap.put("content", this.content);
        modelMap.put("customer_id", this.customer_id);
        modelMap.put("is_importance", this.is_importance);
        modelMap.put("address", this.address);
        modelMap.put("images", this.images);
        modelMap.put("files", this.files);
        modelMap.put("voices", this.voices);
        return modelMap;
    }

    /**
     * Sets only id and leaves the other 27 fields null.
     */
    public DBActive(Long id) {
        this.id = id;
    }

    /**
     * Assigns the arguments in field order, skipping customer_info, which stays null. Many
     * neighbouring parameters share a type, such as create_uid and update_uid (both Long) or
     * longitude and latitude (both Double). Swapping two of them still compiles and silently
     * stores the values in the wrong fields.
     */
    public DBActive(Long id, String content, Long customer_id, Long open_sea_id, Long create_uid, Long update_uid, Double longitude, Double latitude, String address, Long company_id, Long insert_time, Long update_time, Boolean is_importance, Boolean active_module, Integer active_type, Long item_id, Long new_owner_uid, Long old_owner_uid, Integer comment_count, Integer praise_count, Integer module, Integer active_way, String address_json, String images, String files, String voices, Boolean is_praise) {
        this.id = id;
        this.content = content;
        this.customer_id = customer_id;
        this.open_sea_id = open_sea_id;
        this.create_uid = create_uid;
        this.update_uid = update_uid;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.company_id = company_id;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.is_importance = is_importance;
        this.active_module = active_module;
        this.active_type = active_type;
        this.item_id = item_id;
        this.new_owner_uid = new_owner_uid;
        this.old_owner_uid = old_owner_uid;
        this.comment_count = comment_count;
        this.praise_count = praise_count;
        this.module = module;
        this.active_way = active_way;
        this.address_json = address_json;
        this.images = images;
        this.files = files;
        this.voices = voices;
        this.is_praise = is_praise;
    }
}
