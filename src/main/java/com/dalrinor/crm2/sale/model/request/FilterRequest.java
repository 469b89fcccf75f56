/*
 * Incremental fetch of custom list views, with identity and module as nullable Long fields.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class FilterRequest extends BasicRequest{

    public Long identity;
    public Long module;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/custom/view/increment";
    }
}
