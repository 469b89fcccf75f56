/*
 * Sends content and customer_name to /customer/activity/filter together with paging data.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ActiveFilterRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/filter";
    }
    public String content;
    public String customer_name;
    /**
     * Starts as a fresh PageInfoModel, so it is non-null unless a caller replaces it.
     */
    public PageInfoModel page_info = new PageInfoModel();
}
