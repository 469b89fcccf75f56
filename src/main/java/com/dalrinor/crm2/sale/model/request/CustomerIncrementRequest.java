/*
 * Builds /customer/increment/{customer_id} on the inherited urlBuilder, with identity as a
 * separate field; unlike the other increment requests, the customer id comes after increment.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 获取增量数据
 */
public class CustomerIncrementRequest extends BasicRequest {

    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/increment/")
                .append(customer_id);
        return builder.toString();
    }

}
