/*
 * Contact paired with its customer's id and name; tags start as an empty list, so entries can be
 * added without a null check.
 */
package com.dalrinor.crm2.sale.model.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有客户的联系人model
 */
public class ContactWithCustomerModel {
    // 联系人名字
    public String name;
    // 联系人手机号
    public String mobile;
    // 该联系人合作人的名字
    public String customerName;
    // 该联系人合作人的id
    public long customerId;
    // 联系人是否是首要联系人
    public boolean isPrimary;
    // 联系人标签
    public List<TagsModel> tags = new ArrayList<>();

    // 微信信息
    public long wechat_relation_id;

    public ContactWithCustomerModel() {
    }


}
