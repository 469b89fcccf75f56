/*
 * Request that deletes the fees named by the ids string. The path stops at /customer/fee/ with a
 * trailing slash, and ids is carried only as a field.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FeeDeleteRequest extends BasicRequest{

    private String ids;

    public FeeDeleteRequest(String ids) {
        this.ids = ids;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/";
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
