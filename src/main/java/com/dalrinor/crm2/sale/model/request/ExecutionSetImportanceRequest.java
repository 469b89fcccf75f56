/*
 * Request that marks a follow-up record as important or not at /customer/executive/{id}.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ExecutionSetImportanceRequest extends BasicRequest {
    public Long id;
    public int is_importance;

    public ExecutionSetImportanceRequest(Long id, boolean is_importance) {
        this.id = id;
        // The flag is stored as an int: true becomes 1 and false becomes 0.
        if (is_importance) {
            this.is_importance = 1;
        }else
            this.is_importance = 0;

    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/executive/" + id;
    }
}
