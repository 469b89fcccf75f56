/*
 * Request with no fields, so everything it asks for is fixed by the path
 * /customer/executive/form/status.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description:获取添加的执行表单权限。
 */
public class ExecutionFormStatusRequest extends BasicRequest{

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/executive/form/status";
    }
}
