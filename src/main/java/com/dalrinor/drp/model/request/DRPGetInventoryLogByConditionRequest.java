/*
 * Abstract inventory-search request sent to the fixed "/inventory/search" path; getObject returns
 * whatever bean the subclass builds.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPGetInventoryLogByConditionRequestBean;
import com.dalrinor.common.callback2.DrpHost;

public abstract class DRPGetInventoryLogByConditionRequest extends BasicRequest {
    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/inventory/search";
    }

    @Override
    public Object getObject(){
        return getDrpGetInventoryLogByConditionbean();
    }

    /**
     * Subclasses supply the search conditions here; getObject returns them unchanged.
     */
    abstract protected DRPGetInventoryLogByConditionRequestBean getDrpGetInventoryLogByConditionbean();
}
