/*
 * Requests transfer rules from the service host; the path is appended to the builder returned by
 * getUrlBuilder instead of being built by plain concatenation.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.RuleGetTransferRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 移交规则列表请求
 */

public class ServiceRuleGetTransferRequest extends RuleGetTransferRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/customer/transfer/rule")
                .toString();
    }
}
