/*
 * Contact search request with the fixed path service host + /customer/contact/filter, so no id
 * appears in the URL.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.ContactFilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 联系人列表搜索
 */
public class ServiceContactFilterRequest extends ContactFilterRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer" + "/contact"+ "/" + "filter";
    }
}
