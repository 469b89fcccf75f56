/*
 * Builds directly on BasicRequest: it carries one identity value, set by the constructor, to the
 * service host's open-sea reason rule increment path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceRuleOpenSeaIncrementRequest extends BasicRequest{
    public long identity;

    public ServiceRuleOpenSeaIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/opensea/reason/rule/increment";
    }
}
