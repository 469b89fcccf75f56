/*
 * Incremental fetch of one customer's follow-up records; customer_id sets the path and identity is
 * carried as a field.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description:执行增量获取
 */
public class ExecutionIncrementRequest extends BasicRequest{

    public long customer_id;

    public long identity;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/executive/increment";
    }
}
