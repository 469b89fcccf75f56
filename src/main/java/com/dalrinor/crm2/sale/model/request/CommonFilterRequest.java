/*
 * Targets the fixed path /filter/increment, carrying module and identity, both boxed Long so
 * either may be null.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CommonFilterRequest extends BasicRequest{

    public Long module;
    public Long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/filter/increment";
    }
}
