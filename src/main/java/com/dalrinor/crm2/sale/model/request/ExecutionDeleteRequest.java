/*
 * Request that deletes one follow-up record, with its id appended after /customer/executive/ on
 * the sale CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ExecutionDeleteRequest extends BasicRequest {
    public long id;

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/executive/")
                .append(id).toString();
    }
}
