/*
 * Request for the customer info permission increment endpoint, carrying an identity value; it
 * assembles its path in the inherited urlBuilder.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description :   用户权限增量
 */
public class PermissionCustomerInfoIncrementRequest extends BasicRequest{
    public long identity;//唯一标识

    @Override
    public String getHttpRequestPath() {
        urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/info/permission/increment");
        return urlBuilder.toString();
    }
}
