/*
 * Serializable result holder with public fields: the checked content, its open_sea_id, owner and
 * customer name, and four boolean status flags.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

/**
 * 字段是否重复model
 */
public class FieldDistinctBean implements Serializable {
    public long open_sea_id;
    public String content;
    public boolean is_white; //本条数据是否在白名单内
    public boolean is_recycle;  //本条数据是否在回收站内
    public boolean is_drp; //是否是经销商
    public boolean is_service_customer;//是否是我的客户或者我相关的客户
    public long owner_uid;
    public String customer_name;
}
