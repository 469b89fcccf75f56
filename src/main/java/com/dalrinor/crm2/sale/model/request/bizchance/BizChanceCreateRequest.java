/*
 * Request that creates an opportunity under a customer. customer_id is placed in the path, and the
 * other fields hold its name, flow, products, expected amount and time, and custom fields.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;
import java.util.List;

/**
 * 新建商机
 */
public class BizChanceCreateRequest extends BasicRequest {

    public long customer_id;
    public String name;
    public long flow_id;
    public List<OrderProductModel> products;
    public double expected_money;
    public long expected_time;
    public HashMap<String, Object> custom_fields;


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/business";
    }
}
