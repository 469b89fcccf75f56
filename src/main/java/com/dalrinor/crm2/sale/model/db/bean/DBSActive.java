/*
 * Activity record bean that subclasses DBActive. It overrides a getter and a setter for each field
 * its full constructor sets. Every override reads or assigns the inherited field directly and
 * never calls the superclass method. Three constructors build an instance with no fields set, with
 * only an id, or with every field at once.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBSActive extends DBActive implements Serializable{

    /**
     * Getters return the inherited field as stored. A field that was never set keeps whatever
     * DBActive gives it, and unboxing a null Boolean in a condition throws NullPointerException.
     */
    @Override
    public Boolean getActive_module() {
        return active_module;
    }

    @Override
    public Integer getActive_type() {
        return active_type;
    }

    @Override
    public Integer getActive_way() {
        return active_way;
    }

    @Override
    public String getAddress() {
        return address;
    }

    /**
     * address_json is kept alongside the plain address string; neither is parsed or checked
     * against the other here.
     */
    @Override
    public String getAddress_json() {
        return address_json;
    }

    /**
     * comment_count and praise_count are boxed Integer, so incrementing a null count throws
     * NullPointerException at unboxing. Check for null or supply a default first.
     */
    @Override
    public Integer getComment_count() {
        return comment_count;
    }

    @Override
    public Long getCompany_id() {
        return company_id;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Long getCreate_uid() {
        return create_uid;
    }

    @Override
    public Long getCustomer_id() {
        return customer_id;
    }

    @Override
    public String getFiles() {
        return files;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * images, files and voices are each a single String, stored and returned exactly as given,
     * without parsing.
     */
    @Override
    public String getImages() {
        return images;
    }

    @Override
    public Long getInsert_time() {
        return insert_time;
    }

    @Override
    public Boolean getIs_importance() {
        return is_importance;
    }

    @Override
    public Boolean getIs_praise() {
        return is_praise;
    }

    @Override
    public Long getItem_id() {
        return item_id;
    }

    /**
     * latitude and longitude are separate nullable Double values; the full constructor takes
     * longitude before latitude.
     */
    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public Integer getModule() {
        return module;
    }

    /**
     * new_owner_uid and old_owner_uid are independent fields; nothing in this class relates them
     * to create_uid or update_uid.
     */
    @Override
    public Long getNew_owner_uid() {
        return new_owner_uid;
    }

    @Override
    public Long getOld_owner_uid() {
        return old_owner_uid;
    }

    @Override
    public Long getOpen_sea_id() {
        return open_sea_id;
    }

    @Override
    public Integer getPraise_count() {
        return praise_count;
    }

    @Override
    public Long getUpdate_time() {
        return update_time;
    }

    @Override
    public Long getUpdate_uid() {
        return update_uid;
    }

    @Override
    public String getVoices() {
        return voices;
    }

    /**
     * Setters only assign the inherited field. No validation happens, and no other field is
     * updated alongside.
     */
    @Override
    public void setActive_module(Boolean active_module) {
        this.active_module = active_module;
    }

    @Override
    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }

    @Override
    public void setActive_way(Integer active_way) {
        this.active_way = active_way;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setAddress_json(String address_json) {
        this.address_json = address_json;
    }

    @Override
    public void setComment_count(Integer comment_count) {
        this.comment_count = comment_count;
    }

    @Override
    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    @Override
    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    @Override
    public void setFiles(String files) {
        this.files = files;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void setImages(String images) {
        this.images = images;
    }

    @Override
    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    @Override
    public void setIs_importance(Boolean is_importance) {
        this.is_importance = is_importance;
    }

    @Override
    public void setIs_praise(Boolean is_praise) {
        this.is_praise = is_praise;
    }

    @Override
    public void setItem_id(Long item_id) {
        this.item_id = item_id;
    }

    @Override
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void setModule(Integer module) {
        this.module = module;
    }

    @Override
    public void setNew_owner_uid(Long new_owner_uid) {
        this.new_owner_uid = new_owner_uid;
    }

    @Override
    public void setOld_owner_uid(Long old_owner_uid) {
        this.old_owner_uid = old_owner_uid;
    }

    @Override
    public void setOpen_sea_id(Long open_sea_id) {
        this.open_sea_id = open_sea_id;
    }

    @Override
    public void setPraise_count(Integer praise_count) {
        this.praise_count = praise_count;
    }

    @Override
    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    @Override
    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }

    @Override
    public void setVoices(String voices) {
        this.voices = voices;
    }

    /**
     * Leaves every field as DBActive's initialization sets it.
     */
    public DBSActive() {
    }

    /**
     * Sets only id; every other field stays as DBActive initializes it.
     */
    public DBSActive(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional, and their order is not the accessor order. For example, the
     * seventh is longitude and the eighth is latitude; both are Double, so swapping them still
     * compiles. The same holds for the run of Long ids from customer_id to update_uid.
     */
    public DBSActive(Long id, String content, Long customer_id, Long open_sea_id, Long create_uid, Long update_uid, Double longitude, Double latitude, String address, Long company_id, Long insert_time, Long update_time, Boolean is_importance, Boolean active_module, Integer active_type, Long item_id, Long new_owner_uid, Long old_owner_uid, Integer comment_count, Integer praise_count, Integer module, Integer active_way, String address_json, String images, String files, String voices, Boolean is_praise) {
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
