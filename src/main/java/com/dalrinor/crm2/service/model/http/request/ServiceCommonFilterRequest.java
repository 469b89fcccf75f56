/*
 * Keeps the common-filter fields of its parent but targets the increment path, service host +
 * /filter/increment.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.CommonFilterRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCommonFilterRequest extends CommonFilterRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/filter/increment";
    }
}
