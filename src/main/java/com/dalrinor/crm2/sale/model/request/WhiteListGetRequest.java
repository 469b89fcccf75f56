/*
 * Request for a page of whitelist customers, filtered by condition models and optionally ordered
 * by sort models, sent to the whitelist customer list path.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * Description : 获取白名单列表
 */
public class WhiteListGetRequest extends BasicRequest {
    public List<ConditionFilterModel> conditions;
    public PageInfoModel page_info;
    public List<ConditionSoreModel> sort;
    public WhiteListGetRequest() {
    }

    /**
     * Leaves sort null; set that field afterwards when an order is wanted.
     */
    public WhiteListGetRequest(List<ConditionFilterModel> conditions, PageInfoModel page_info) {
        this.conditions = conditions;
        this.page_info = page_info;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/whitelist/customer/list";
    }
}
