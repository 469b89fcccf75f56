/*
 * Request for the recycle reason rule increment endpoint, with its path assembled in the inherited
 * urlBuilder.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description :   回收站原因rule
 */
public class RuleRecycleReasonIncrementRequest extends BasicRequest{
    public long identity;

    /**
     * Leaves identity at zero until the field is set directly on the object.
     */
    public RuleRecycleReasonIncrementRequest() {
    }

    public RuleRecycleReasonIncrementRequest(long identity) {
        this.identity = identity;
    }

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/recycle/rule/reason/increment");
        return urlBuilder.toString();
    }
}
