/*
 * Request that takes customers out of the whitelist using ids and a comment; it shares the
 * whitelist customer path with WhiteCustomerMoveInRequest.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * Description :    白名单移除
 */
public class WhiteCustomerMoveOutRequest extends BasicRequest {
    public List<Long> customer_ids;
    public String comment;

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/whitelist/customer");
        return urlBuilder.toString();
    }
}
