/*
 * Request that updates an opportunity addressed by id alone in the path. customer_id and the other
 * fields mirror BizChanceCreateRequest, whose path uses customer_id instead.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;
import java.util.List;

/**
 * 更新商机
 */
public class BizChanceUpdateRequest extends BasicRequest {

    /**
     * Only id enters the path here; an unset id yields /customer/business/0.
     */
    public long id;
    public long customer_id;
    public String name;
    public long flow_id;
    public List<OrderProductModel> products;
    public double expected_money;
    public long expected_time;
    public HashMap<String, Object> custom_fields;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + id;
    }
}
