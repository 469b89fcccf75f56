/*
 * Bean with getters and setters for its own id, pinyin, comment, name, primary contact id, name
 * and mobile, update time and uid, and customer id. transform turns it into a new
 * BaseCustomerModel built from a subset of these fields.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.Transform;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

public class WhiteListBean implements Transform<BaseCustomerModel> {
    /**
     * This record's own id, separate from customer_id; transform does not copy it.
     */
    private long id;


    private String pinyin;
    private String comment;
    private String name;
    private long primary_contact_id;

    public long getPrimary_contact_id() {
        return primary_contact_id;
    }

    public void setPrimary_contact_id(long primary_contact_id) {
        this.primary_contact_id = primary_contact_id;
    }

    private long update_time;
    private String primary_contact_mobile;
    private String primary_contact_name;
    private long update_uid;

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPrimary_contact_mobile() {
        return primary_contact_mobile;
    }

    public void setPrimary_contact_mobile(String primary_contact_mobile) {
        this.primary_contact_mobile = primary_contact_mobile;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimary_contact_name() {
        return primary_contact_name;
    }

    public void setPrimary_contact_name(String primary_contact_name) {
        this.primary_contact_name = primary_contact_name;
    }

    public long getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(long update_uid) {
        this.update_uid = update_uid;
    }

    public long getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(long customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Declared after its accessors; transform uses this value, not id, as the model's id.
     */
    private long customer_id;




    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public BaseCustomerModel transform() {
        // Fields that were never set keep Java defaults, so an unfilled bean gives a model with id
        // 0, primaryContactId 0 and null strings.
        BaseCustomerModel customer=new BaseCustomerModel();
        // With id 7 and customer_id 42, the model gets id 42.
        customer.id=this.customer_id;
        customer.name=this.name;
        customer.primaryContactId=this.primary_contact_id;
        customer.primaryContactName=this.primary_contact_name;
        customer.primaryContactMobile=this.primary_contact_mobile;
        // pinyin, comment, update_time and update_uid are not carried over.
        return customer;
    }
}
