/*
 * Abstract base for restarting an opportunity's stage. Subclasses supply the id through
 * getBusinessId, which getHttpRequestPath calls each time it builds
 * /customer/business/{id}/stage/restart.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 重启商机流程阶段
 */
public abstract class BizChanceProcessStageReStartRequest extends BasicRequest {


    protected abstract long getBusinessId();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + getBusinessId() + "/stage/restart";
    }
}
