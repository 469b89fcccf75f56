/*
 * Follow-up activity record with public fields for content, location, counts, media strings, flags
 * and an attached CustomerInfo. Its two converters each build a new DBActive or DBSActive and copy
 * the same seventeen fields across through setters, so the outputs differ only in their target
 * type. Unlike most sibling beans it does not implement Serializable.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.bean.DBSActive;

public class FollowActive {
    public long id;
    public long create_uid;
    public String content;
    public long customer_id;
    public int comment_count;
    public double latitude;
    public double longitude;
    public String address;
    public boolean is_importance;
    public long insert_time;
    public int praise_count;
    /**
     * address_json sits beside address, latitude and longitude; nothing here checks that they
     * agree.
     */
    public String address_json;
    public String images;
    public String files;
    public String voices;
    public boolean is_praise;
    public CustomerInfo customer_info;

    /**
     * Each call returns a fresh DBActive; a field added to this class must also be set here and in
     * transferToDBSActive, or it is dropped on conversion.
     */
    public DBActive transferToDBActive() {
        DBActive dbActive = new DBActive();
        dbActive.setId(id);
        dbActive.setContent(content);
        dbActive.setCustomer_id(customer_id);
        dbActive.setCreate_uid(create_uid);
        dbActive.setLongitude(longitude);
        dbActive.setLatitude(latitude);
        dbActive.setAddress(address);
        dbActive.setInsert_time(insert_time);
        dbActive.setIs_importance(is_importance);
        dbActive.setComment_count(comment_count);
        dbActive.setPraise_count(praise_count);
        dbActive.setAddress_json(address_json);
        dbActive.setImages(images);
        dbActive.setFiles(files);
        dbActive.setVoices(voices);
        dbActive.setIs_praise(is_praise);
        // customer_info is passed over as the object held here; this method does no conversion of
        // it.
        dbActive.setCustomer_info(customer_info);
        return dbActive;
    }

    public DBSActive transferToDBSActive() {
        DBSActive sActive = new DBSActive();
        sActive.setId(id);
        sActive.setContent(content);
        sActive.setCustomer_id(customer_id);
        sActive.setCreate_uid(create_uid);
        sActive.setLongitude(longitude);
        sActive.setLatitude(latitude);
        sActive.setAddress(address);
        sActive.setInsert_time(insert_time);
        sActive.setIs_importance(is_importance);
        sActive.setComment_count(comment_count);
        sActive.setPraise_count(praise_count);
        sActive.setAddress_json(address_json);
        sActive.setImages(images);
        sActive.setFiles(files);
        sActive.setVoices(voices);
        sActive.setIs_praise(is_praise);
        sActive.setCustomer_info(customer_info);
        return sActive;
    }
}
