/*
 * Plain holder of customer values in public fields, plus FieldName, an enum that names five of
 * those fields.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.util.HashMap;

/**
 * 客户model
 **/

public class CustomerDataModel {

    public Long id;           // 客户id
    public String name;       // 客户名称
    public Long owner_uid;
    public String customer_address;
    public String group_ids;
    public Integer is_important;

    /**
     * Starts as an empty map, so callers can put entries without checking for null first.
     */
    public HashMap<String,Object> custom_fields = new HashMap<>();

    public Long wechat_relation_id;


    /**
     * 公海id
     */
    public Long open_sea_id;


    public enum FieldName {
        name("name"),
        open_sea_id("open_sea_id"),
        custom_fields("custom_fields"),
        is_important("is_important"),
        customer_address("customer_address");
        private String fname ;

        /**
         * Each constant passes its own field name, so getName() returns the same text as name();
         * for example, open_sea_id gives "open_sea_id".
         */
        FieldName(String name) {
            fname = name;
        }
        public String getName(){
            return fname;
        }
    }

}
