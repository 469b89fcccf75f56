/*
 * Targets the bare /customer/ path, carrying a list of customer ids, a new owner id and a constant
 * operation type.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 改变客户负责人
 */

public class CustomerChangeOwnerRequest  extends BasicRequest {
    /**
     * Final and fixed at changeOwner; no setter exists, so callers cannot change it.
     */
    private final String type = "changeOwner";
    private List<Long> customer_ids;
    private Long new_owner_id;

    public CustomerChangeOwnerRequest() {
        // Starts as an empty list, so the field is non-null until setCustomer_ids replaces it.
        customer_ids = new ArrayList<>();
    }

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/");
        return builder.toString();
    }

    public void setCustomer_ids(List<Long> customer_ids) {
        this.customer_ids = customer_ids;
    }

    public void setNew_owner_id(Long new_owner_id) {
        this.new_owner_id = new_owner_id;
    }
}
