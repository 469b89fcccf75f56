/*
 * Request carrying recycle ids to restore; it resolves to the same recycle path that
 * RecycleDeleteRequest uses.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description   :  自动还原
 */
public class RecycleRecoveryRequest extends BasicRequest {
    public String ids;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/recycle";
    }
}
