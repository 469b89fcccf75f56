/*
 * Builds the path /customer/{customer_id}/activity/comment/increment on the sale CRM host;
 * identity is carried as a second public field.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveCommentIncrementRequest  extends BasicRequest {

    public long customer_id;
    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/activity/comment/increment";
    }
}
