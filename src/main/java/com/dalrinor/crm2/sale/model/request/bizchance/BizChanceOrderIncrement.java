/*
 * Request type extending BasicRequest with no fields; its path method is the only member.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;

public class BizChanceOrderIncrement extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return null;
    }
}
