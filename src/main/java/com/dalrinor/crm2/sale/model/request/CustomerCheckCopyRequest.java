/*
 * Carries a module number and a name to /customer/copy; the path is appended to the inherited
 * urlBuilder and its text returned.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 检查客户名重复
 */

public class CustomerCheckCopyRequest extends BasicRequest {
    public int module;
    public String name;

    @Override
    public String getHttpRequestPath() {
        StringBuilder builder = urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/copy");
        return builder.toString();
    }

}
