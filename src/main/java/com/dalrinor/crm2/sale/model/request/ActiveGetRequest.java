/*
 * The constructor stores the id, which is appended to /customer/activity/; a null id gives a path
 * ending /customer/activity/null.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveGetRequest extends BasicRequest {

    public ActiveGetRequest(Long id) {
        this.id = id;
    }

    public Long id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/" + id;
    }

}
