/*
 * Request that updates one customer at /customer/{customer_id}. The nullable fields carry the
 * changes, custom_fields holds extra named values, and type is preset to the update action tag.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;

/**
 * 客户更新
 */
public class CustomerUpdateRequest extends BasicRequest {

    public Long customer_id;
    public String name;
    public Integer is_important;

    public String customer_address;

    public Long new_open_sea_id;

    public String type = "updateCustomer";

    public HashMap<String, Object> custom_fields;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/")
                .append(customer_id).toString();
    }
}
