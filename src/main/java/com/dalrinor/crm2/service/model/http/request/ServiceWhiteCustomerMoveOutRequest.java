/*
 * Removes customers from the white list; it targets the same /whitelist/customer path as the
 * move-in request, so the two differ only through their parent classes.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.WhiteCustomerMoveOutRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceWhiteCustomerMoveOutRequest extends WhiteCustomerMoveOutRequest {

    @Override
    public String getHttpRequestPath() {
        return getUrlBuilder().append(SaleUrls.getServiceHost()).append("/whitelist/customer")
                .toString();
    }
}
