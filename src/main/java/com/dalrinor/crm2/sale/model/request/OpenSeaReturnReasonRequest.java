/*
 * Request with no fields whose only job is to give the path for open sea return reason rules.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 公海退回原因
 */
public class OpenSeaReturnReasonRequest extends BasicRequest{
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/opensea/reason/rule";
    }
}
