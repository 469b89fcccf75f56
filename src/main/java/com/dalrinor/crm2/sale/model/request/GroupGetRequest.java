/*
 * Request for customer groups; its path is the sale CRM host plus "/customer/group".
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class GroupGetRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/group";
    }
}
