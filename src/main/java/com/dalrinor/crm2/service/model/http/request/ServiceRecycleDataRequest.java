/*
 * Pages through recycle-bin records of one type on the service host. Callers use the constructors
 * directly or the two static factories: one fetches a plain page, the other turns a single filter
 * into the condition list the parent expects.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.RecycleDataRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ServiceRecycleDataRequest extends RecycleDataRequest {

    public ServiceRecycleDataRequest() {
        super();
    }

    public ServiceRecycleDataRequest(long recycle_type_id, PageInfoModel page_info) {
        super(recycle_type_id, page_info);
    }

    public ServiceRecycleDataRequest(long recycle_type_id, PageInfoModel page_info, List<ConditionFilterModel> condition) {
        super(recycle_type_id, page_info, condition);
    }

    /**
     * Same as the two-argument constructor; no search conditions are passed.
     */
    public static ServiceRecycleDataRequest fetchRecycleData(long type, PageInfoModel page) {
        return new ServiceRecycleDataRequest(type,page);
    }

    /**
     * Turns one filter into list form with ConditionFilterModel.createConditionModels, then hands
     * it to the three-argument constructor.
     */
    public static ServiceRecycleDataRequest fetchRecycleDataBySearch(long type, PageInfoModel page,ConditionFilterModel conditionFilterModel) {
        return new ServiceRecycleDataRequest(type,page, ConditionFilterModel.createConditionModels(conditionFilterModel));
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/recycle/list";
    }
}
