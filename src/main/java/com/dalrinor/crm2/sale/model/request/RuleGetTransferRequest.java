/*
 * Request with no fields for the customer auto-transfer rule path, which it assembles in the
 * inherited urlBuilder before returning it as a string.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 自动转移规则
 */
public class RuleGetTransferRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/transfer/rule");
        return urlBuilder.toString();
    }
}
