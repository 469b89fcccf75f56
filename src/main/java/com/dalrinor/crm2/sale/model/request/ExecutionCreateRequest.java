/*
 * Request that creates a follow-up record for a customer at /customer/{customer_id}/executive.
 * What it hands out through getObject is the custom_fields map itself, with form_id merged in at
 * that moment.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;

public class ExecutionCreateRequest extends BasicRequest {
    public long customer_id;
    public long form_id;
    public HashMap<String, Object> custom_fields = new HashMap<>();

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/")
                .append(customer_id)
                .append("/executive").toString();
    }

    @Override
    public Object getObject() {
        initCFMap();
        return custom_fields;
    }

    /**
     * Overwrites any existing form_id entry, so repeated calls leave the map the same; subclasses
     * can override this to add more keys.
     */
    protected void initCFMap() {
        custom_fields.put("form_id", form_id);
    }
}
