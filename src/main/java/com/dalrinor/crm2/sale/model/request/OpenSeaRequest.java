/*
 * Addresses either the whole open sea collection or one open sea, depending on whether an id is
 * set.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 客户公海
 */
public class OpenSeaRequest extends BasicRequest {
    //公海ID
    public Long id;

    @Override
    public String getHttpRequestPath() {
        // A null id selects the collection path; otherwise id 7 gives "/opensea/7".
        if (id == null) {
            return SaleUrls.getSaleCrmHost() + "/opensea";
        }
        return SaleUrls.getSaleCrmHost() + "/opensea/" + id;
    }
}
