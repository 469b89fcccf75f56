/*
 * Contact list request with the fixed path service host + /customer/contact/list, so no customer
 * or contact id appears in the URL.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactListGetRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 客户-联系人-获取列表
 */
public class ServiceContactListGetRequest extends ContactListGetRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/contact" + "/" + "list";
    }
}
