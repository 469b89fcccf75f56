/*
 * Appends /customer/{customer_id}/cooperator/increment to the inherited urlBuilder and returns its
 * text; identity travels as a separate field.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CooperatorIncrementRequest extends BasicRequest{
    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        // For customer_id 9 the appended text ends /customer/9/cooperator/increment.
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/")
                .append(customer_id)
                .append("/cooperator")
                .append("/increment");
        return builder.toString();
    }
}
