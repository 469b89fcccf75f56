/*
 * Filter request for opportunities by group, name and customer name, sent to a fixed path.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

/**
 * 筛选商机
 */
public class BizChanceFilterRequest extends BasicRequest {

    public Long group_id;
    public String name;
    public String customer_name;
    /**
     * Starts with a fresh PageInfoModel, so page_info is non-null unless a caller replaces it.
     */
    public PageInfoModel page_info = new PageInfoModel();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/filter";
    }
}
