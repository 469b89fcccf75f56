package com.dalrinor.crm2.sale.model.request.dto;

/**
 * 筛选条件 model
 */

public class FilterCustomerModel {
    /**
     * Every field is boxed or a reference, so each can be null when unset.
     */
    public Long id;     // 筛选条件id
    public Integer order;  // 排序
    public String field_name;
}
