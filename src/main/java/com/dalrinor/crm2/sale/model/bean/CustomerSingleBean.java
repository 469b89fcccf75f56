/*
 * Holds one customer row and builds a BaseCustomerModel from it through transform(). transform()
 * copies ids, name and primary-contact fields. It parses the address from JSON, builds a list of
 * tag images from the int flags through configTabs(), and sets the cooperator flag. Fields such as
 * pinyin, has_permission, the service, sale and crm uids, the coordinates and custom_fields are
 * not carried into the model.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.R;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.Transform;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.form.model.FormAddressFieldModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerSingleBean implements Transform<BaseCustomerModel>, Serializable {
    public long id;
    public long owner_uid;
    public String name;
    public String pinyin;
    public long primary_contact_id;
    public long open_sea_id;
    public int has_permission;
    public long service_uid;
    public long sale_uid;
    public long crm_uid;

    /**
     * configTabs() and transform() test these flags with == 1, so a non-zero value other than 1
     * adds no tag. is_owner is not read by either method.
     */
    public int is_owner;//非0：是负责人
    public int is_underling;//非0：是下属
    public int has_business;//非0：有商机
    public int is_new;//非0：新入
    public int is_recovery;//非0：曾在回收站
    public int is_back;//非0：曾经退回过公海
    public int is_cooperator;//非0：参与
    public int new_owner; //非0：新获取

    public long back_opensea_time;
    public long recovery_time;
    /**
     * Both coordinates are longs and are not copied by transform().
     */
    public long longitude;
    public long latitude;

    public Map<String, Object> custom_fields;
    public String customer_address;
    public String primary_contact_name;
    public String primary_contact_mobile;
    public String insert_time;

    /**
     * Adds tags in a fixed order: opportunity, subordinate, new, recovery, return, partake, get.
     * If is_new and is_back are both 1, the list is [new, return]. When no flag is 1, the list is
     * empty but never null.
     */
    private List<TagsModel> configTabs() {
        List<TagsModel> tabsList = new ArrayList<>();
        // The opportunity tag needs owner_uid other than -1 as well. With has_business 1 and
        // owner_uid -1, no tag is added.
        if (has_business == 1 && owner_uid != -1) {
            tabsList.add(new TagsModel(R.drawable.lab_opportunity));
        }
        if (is_underling == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_subordinate));
        }
        if (is_new == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_input_new));
        }
        if (is_recovery == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_recovery));
        }
        if (is_back == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_return));
        }
        if (is_cooperator == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_partake));
        }
        if (new_owner == 1) {
            tabsList.add(new TagsModel(R.drawable.lab_get));
        }
        return tabsList;
    }

    @Override
    public BaseCustomerModel transform() {
        BaseCustomerModel baseCustomerModel = new BaseCustomerModel();
        baseCustomerModel.id = id;
        baseCustomerModel.open_sea_id = open_sea_id;
        baseCustomerModel.owner_uid = owner_uid;
        baseCustomerModel.name = name;
        baseCustomerModel.primaryContactId = primary_contact_id;
        baseCustomerModel.primaryContactName = primary_contact_name;
        baseCustomerModel.primaryContactMobile = primary_contact_mobile;
        // The address String is parsed with JSONUtils into a FormAddressFieldModel.
        baseCustomerModel.customerAddress = JSONUtils.fromJson(customer_address, FormAddressFieldModel.class);
        baseCustomerModel.mTags = configTabs();
        baseCustomerModel.isCooperator = is_cooperator == 1;
        return baseCustomerModel;
    }
}
