/*
 * Search history request for opportunities at a fixed path. type is an int, and key is initialised
 * so it is non-null until a caller changes it.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 商机搜索历史
 */

public class BizChanceHistoryRequest extends BasicRequest {

    public int type;
    public String key = "";

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/business/history";
    }
}
