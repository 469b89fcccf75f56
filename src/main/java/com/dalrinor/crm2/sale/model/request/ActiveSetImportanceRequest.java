/*
 * Sets or clears the importance mark of the activity whose id forms the path
 * /customer/activity/{id}.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveSetImportanceRequest extends BasicRequest{

    public Long id;

    public int is_importance;

    public ActiveSetImportanceRequest(Long id, boolean is_importance) {
        this.id = id;
        // Converts the flag to the integer stored: true becomes 1, false 0.
        this.is_importance = is_importance ? 1: 0;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/" + id;
    }
}
