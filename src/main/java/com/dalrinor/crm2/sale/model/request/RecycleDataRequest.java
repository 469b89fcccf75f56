/*
 * Request for a page of recycle bin records for one module, optionally narrowed by filter
 * conditions. Of the two static factories, one makes a plain page fetch and the other a search,
 * which turns one condition model into the list held by the conditions field.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * Description : 回收站
 * 类型：1：客户，2：联系人，3：商机，4：订单
 */
public class RecycleDataRequest extends BasicRequest {
    /**
     * Module codes for the module field; the field is a long, so these int values are widened when
     * assigned.
     */
    public static final int CUSTOMER_MODULE = 1;
    public static final int CONTACT_MODULE = 2;
    public static final int FOLLOW_MODULE = 3;
    public static final int ORDER_MODULE = 4;

    public long module;
    public PageInfoModel page_info;
    public List<ConditionFilterModel> conditions;

    public static RecycleDataRequest fetchRecycleData(long module, PageInfoModel page_info) {
        return new RecycleDataRequest(module, page_info);
    }

    public static RecycleDataRequest fetchRecycleDataBySearch(long module, PageInfoModel page_info, ConditionFilterModel conditionModel) {
        // ConditionFilterModel.createConditionModels builds the list from the single model passed
        // in.
        return new RecycleDataRequest(module, page_info, ConditionFilterModel.createConditionModels(conditionModel));
    }
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/recycle/list";
    }

    public RecycleDataRequest() {
    }

    public RecycleDataRequest(long module, PageInfoModel page_info, List<ConditionFilterModel> conditions) {
        this.module = module;
        this.page_info = page_info;
        this.conditions = conditions;
    }

    /**
     * Leaves conditions null for an unfiltered fetch.
     */
    public RecycleDataRequest(long module, PageInfoModel page_info) {
        this.module = module;
        this.page_info = page_info;
    }
}
