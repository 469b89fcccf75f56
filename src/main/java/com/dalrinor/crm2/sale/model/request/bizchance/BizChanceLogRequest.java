/*
 * Request for the operation log of one opportunity. business_id forms the path, and conditions
 * holds ConditionFilterModel filters, null unless set.
 */
package com.dalrinor.crm2.sale.model.request.bizchance;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * 获取商机操作记录列表
 */
public class BizChanceLogRequest extends BasicRequest {

    public long business_id;
    public List<ConditionFilterModel> conditions;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/business/" + business_id + "/log";
    }
}
