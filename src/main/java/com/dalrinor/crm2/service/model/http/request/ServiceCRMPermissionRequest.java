/*
 * Reuses the CRM permission request but points it at the service host's /permission path, which
 * takes no id.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CRMPermissionRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCRMPermissionRequest extends CRMPermissionRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/permission";
    }
}
