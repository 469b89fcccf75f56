/*
 * Sends the parent's recovery request to the service host's /recycle path to restore items from
 * the recycle bin.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.RecycleRecoveryRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceRecycleRecoveryRequest extends RecycleRecoveryRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/recycle";
    }
}
