/*
 * Request that edits one follow-up record; id sets the path and the changed values go in
 * customer_fields.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;

public class ExecutionModifyRequest extends BasicRequest {
    public long id;

    public HashMap<String, Object> customer_fields = new HashMap<>();

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/executive/")
                .append(id).toString();
    }

    /**
     * Hands out customer_fields itself, with id written into it under "id" and replacing any entry
     * already under that key.
     */
    @Override
    public Object getObject() {
        customer_fields.put("id", id);
        return customer_fields;
    }
}
