/*
 * List request for opportunities at a fixed path, carrying paging, filter conditions, sort entries
 * and optional flow, stage, saved filter and group ids.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * 列表请求
 */
public class BizChanceListGetRequest extends BasicRequest {

    public PageInfoModel page_info;
    public List<ConditionFilterModel> conditions;
    public List<ConditionSoreModel> sort;
    /**
     * These boxed Long ids can each stay null. Unlike in BizChanceFilterRequest, page_info starts
     * null.
     */
    public Long flow_id;
    public Long stage_id;
    public Long filter_id;
    public Long group_id;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/list";
    }
}
