/*
 * Holds one activity record tied to a business-chance entry as a plain data bean. It adds
 * business_id to the fields inherited from DBActive and exposes all of them through get/set pairs
 * that read and write the fields directly, with no checks or derived values. Instances are built
 * empty, with only an id, or with every column at once, and are then filled or read through the
 * accessors. toString renders the whole state as text, and Serializable lets instances be written
 * with the default serialized form.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

/**
 * Apart from business_id, every field these accessors touch is inherited from DBActive, so
 * renaming or retyping one there breaks this class. No serialVersionUID is declared, so the
 * default one is computed from the class shape and changes whenever members are added or removed.
 */
public class DBBizChanceActive extends DBActive implements Serializable  {
    /**
     * The only field this class declares itself; it stays null until a setter or the full
     * constructor assigns it.
     */
    private Long business_id;
    public Boolean getActive_module() {
        return this.active_module;
    }
    public void setActive_module(Boolean active_module) {
        this.active_module = active_module;
    }
    /**
     * Like the other Integer and Long accessors, this returns a wrapper that is null when unset,
     * so comparing it with == against an int unboxes it and throws NullPointerException.
     */
    public Integer getActive_type() {
        return this.active_type;
    }
    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }
    public Integer getActive_way() {
        return this.active_way;
    }
    public void setActive_way(Integer active_way) {
        this.active_way = active_way;
    }
    public String getAddress() {
        return this.address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    /**
     * address and address_json are stored independently, and setting one never updates the other,
     * so a caller changing a location has to set both itself.
     */
    public String getAddress_json() {
        return this.address_json;
    }
    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }
    public Long getBusiness_id() {
        return this.business_id;
    }
    public void setBusiness_id(Long business_id) {
        this.business_id = business_id;
    }
    /**
     * Counts are plain stored values that nothing here increments, and comment_count + 1 on a null
     * value throws NullPointerException on unboxing.
     */
    public Integer getComment_count() {
        return this.comment_count;
    }
    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }
    public Long getCompany_id() {
        return this.company_id;
    }
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Long getCreate_uid() {
        return this.create_uid;
    }
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }
    public Long getCustomer_id() {
        return this.customer_id;
    }
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }
    public String getFiles() {
        return this.files;
    }
    public void setFiles(String files) {
        this.files = files;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getImages() {
        return this.images;
    }
    public void setImages(String images) {
        this.images = images;
    }
    public Long getInsert_time() {
        return this.insert_time;
    }
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }
    /**
     * Returns the Boolean wrapper, so if (a.getIs_importance()) throws NullPointerException when
     * the flag was never set, while Boolean.TRUE.equals(...) treats null as false.
     */
    public Boolean getIs_importance() {
        return this.is_importance;
    }
    public void setIs_importance(Boolean is_importance) {
        this.is_importance = is_importance;
    }
    public Boolean getIs_praise() {
        return this.is_praise;
    }
    public void setIs_praise(Boolean is_praise) {
        this.is_praise = is_praise;
    }
    public Long getItem_id() {
        return this.item_id;
    }
    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }
    /**
     * latitude and longitude are taken as given, with no range check and no pairing, so one can be
     * set without the other.
     */
    public Double getLatitude() {
        return this.latitude;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
    public Double getLongitude() {
        return this.longitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    public Integer getModule() {
        return this.module;
    }
    public void setModule(Integer module) {
        this.module = module;
    }
    /**
     * new_owner_uid and old_owner_uid are independent; nothing here checks that they differ or
     * that both are present.
     */
    public Long getNew_owner_uid() {
        return this.new_owner_uid;
    }
    public void setNew_owner_uid(Long new_owner_uid) {
        this.new_owner_uid = new_owner_uid;
    }
    public Long getOld_owner_uid() {
        return this.old_owner_uid;
    }
    public void setOld_owner_uid(Long old_owner_uid) {
        this.old_owner_uid = old_owner_uid;
    }
    public Long getOpen_sea_id() {
        return this.open_sea_id;
    }
    public void setOpen_sea_id(Long open_sea_id) {
        this.open_sea_id = open_sea_id;
    }
    public Integer getPraise_count() {
        return this.praise_count;
    }
    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }
    public Long getUpdate_time() {
        return this.update_time;
    }
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
    public Long getUpdate_uid() {
        return this.update_uid;
    }
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }
    public String getVoices() {
        return this.voices;
    }
    public void setVoices(String voices) {
        this.voices = voices;
    }

    /**
     * Concatenates every field and puts single quotes around the String ones, so a null String
     * prints as 'null' and a null wrapper as null. Quotes inside values are not escaped, so the
     * output is for reading, not parsing.
     */
    @Override
    public String toString() {
        return "DBBizChanceActive{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", customer_id=" + customer_id +
                ", business_id=" + business_id +
                ", open_sea_id=" + open_sea_id +
                ", create_uid=" + create_uid +
                ", update_uid=" + update_uid +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", address='" + address + '\'' +
                ", company_id=" + company_id +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", is_importance=" + is_importance +
                ", active_module=" + active_module +
                ", active_type=" + active_type +
                ", item_id=" + item_id +
                ", new_owner_uid=" + new_owner_uid +
                ", old_owner_uid=" + old_owner_uid +
                ", comment_count=" + comment_count +
                ", praise_count=" + praise_count +
                ", module=" + module +
                ", active_way=" + active_way +
                ", address_json='" + address_json + '\'' +
                ", images='" + images + '\'' +
                ", files='" + files + '\'' +
                ", voices='" + voices + '\'' +
                ", is_praise=" + is_praise +
                '}';
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public DBBizChanceActive(){
    }

    /**
     * Sets only id and leaves every other field null, which suits an object that only identifies a
     * row.
     */
    public DBBizChanceActive(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name without checks. Many neighbouring
     * parameters share a type, such as create_uid and update_uid (both Long) or longitude and
     * latitude (both Double), so passing them in the wrong order compiles and silently swaps the
     * values.
     */
    public DBBizChanceActive(Long id, Long business_id, String content, Long customer_id, Long open_sea_id, Long create_uid, Long update_uid, Double longitude, Double latitude, String address, Long company_id, Long insert_time, Long update_time, Boolean is_importance, Boolean active_module, Integer active_type, Long item_id, Long new_owner_uid, Long old_owner_uid, Integer comment_count, Integer praise_count, Integer module, Integer active_way, String address_json, String images, String files, String voices, Boolean is_praise) {
        this.id = id;
        this.business_id = business_id;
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
