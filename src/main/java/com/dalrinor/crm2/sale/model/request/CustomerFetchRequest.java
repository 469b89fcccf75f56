/*
 * Targets the bare /customer/ path with a list of customer ids, an owner uid and type defaulting
 * to customerFetch.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.ArrayList;
import java.util.List;

public class CustomerFetchRequest extends BasicRequest {
    public String type = "customerFetch";
    /**
     * This initial list is replaced by the constructor argument, so passing null leaves the field
     * null.
     */
    public List<Long> customer_ids = new ArrayList<>();
    public long owner_uid;

    public CustomerFetchRequest(List<Long> customer_ids , long owner_uid) {
        this.customer_ids = customer_ids;
        this.owner_uid = owner_uid;
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/");
        return builder.toString();
    }
}
