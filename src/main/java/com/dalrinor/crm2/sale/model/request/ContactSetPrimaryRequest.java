/*
 * Shares the /customer/contact/{id} path of the edit request but carries only customer_id and an
 * is_primary integer.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ContactSetPrimaryRequest extends BasicRequest {

    public long id;
    public long customer_id;
    public int is_primary;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/contact/" + id;
    }
}
