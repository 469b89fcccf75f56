/*
 * Serializable record with snake_case public fields, plus a toString that prints every field and a
 * converter to BaseCustomerModel. The converter copies only the customer and primary-contact
 * fields and passes the mobile string through CommonUtils.normalizeListString.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.utils.CommonUtils;

import java.io.Serializable;

public class WhiteListBiz implements Serializable{
    public long id;
    public long customer_id;
    public long update_uid;
    public long primary_contact_id;
    public long update_time;
    public String primary_contact_name;
    public String primary_contact_mobile;
    public String pinyin;
    public String comment;
    public String name;

    @Override
    public String toString() {
        return "WhiteListBiz{" +
                "id=" + id +
                ", customer_id=" + customer_id +
                ", update_uid=" + update_uid +
                ", primary_contact_id=" + primary_contact_id +
                ", update_time=" + update_time +
                ", primary_contact_name='" + primary_contact_name + '\'' +
                ", primary_contact_mobile='" + primary_contact_mobile + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", comment='" + comment + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * customer_id becomes the model's id; this record's own id, update_uid, update_time, pinyin
     * and comment are not carried over.
     */
    public BaseCustomerModel biz2CustomerModel() {
        BaseCustomerModel customerModel = new BaseCustomerModel();
        customerModel.id = customer_id;
        customerModel.name = name;
        customerModel.primaryContactId = primary_contact_id;
        customerModel.primaryContactName = primary_contact_name;
        customerModel.primaryContactMobile = CommonUtils.normalizeListString(primary_contact_mobile);

        return customerModel;
    }
}
