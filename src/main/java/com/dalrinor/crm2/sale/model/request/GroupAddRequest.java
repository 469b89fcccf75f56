/*
 * Request that creates a customer group at /customer/group with a name, description and order, all
 * nullable and unset by default.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 添加客户分组
 */
public class GroupAddRequest extends BasicRequest {

    public String description;

    public String name;

    public Integer order;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group";
    }

}
