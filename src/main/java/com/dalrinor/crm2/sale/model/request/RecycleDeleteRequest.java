/*
 * Request that takes ids, either one id or several joined by commas, and targets the recycle path
 * on the sale CRM host; ServiceRecycleDeleteRequest reuses it.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * Description   :  销售，售后，公共的删除接口
 */
public class RecycleDeleteRequest extends BasicRequest {
    //id｜id,id
    public String ids;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/recycle";
    }

    public RecycleDeleteRequest(String ids) {
        this.ids = ids;
    }
}
