/*
 * Edits one contact addressed by the inherited id, as service host + /customer/contact/{id}. The
 * empty constructor leaves the fields to be assigned after construction.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactEditRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 客户-联系人-编辑
 */
public class ServiceContactEditRequest extends ContactEditRequest {
    public ServiceContactEditRequest() {

    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/contact" + "/" + id;
    }
}
