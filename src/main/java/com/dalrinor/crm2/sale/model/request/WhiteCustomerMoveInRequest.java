/*
 * Request that moves customers into the whitelist, sending a list of customer ids plus a comment;
 * its path is the same as the move-out request's.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * Description : 白名单移入
 */
public class WhiteCustomerMoveInRequest extends BasicRequest {
    public List<Long> customer_ids;
    public String comment;

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/whitelist/customer");
        return urlBuilder.toString();
    }
}
