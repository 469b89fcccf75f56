/*
 * Request with no fields that only supplies the path for cooperator permissions under the customer
 * section of the sale CRM host.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description : 协作人权限
 */
public class PermissionCooperatorRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/cooperator/permission";
    }
}
