/*
 * Targets /customer/activity/list, carrying condition and sort lists, an optional saved filter id,
 * a group id and paging data.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ActiveListGetRequest extends BasicRequest{

    public List<ConditionFilterModel> conditions;
    public List<ConditionSoreModel> sort;
    public Long filter_id;
    public Long group_id;
    /**
     * Pre-created, unlike conditions and sort, which stay null until set.
     */
    public PageInfoModel page_info = new PageInfoModel();
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/activity/list";
    }


}
