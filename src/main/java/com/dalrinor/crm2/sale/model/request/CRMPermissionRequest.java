/*
 * Takes no fields; its path is always the sale CRM host plus /permission.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CRMPermissionRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/permission";
    }
}
