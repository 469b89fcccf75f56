/*
 * Request for the fee list at /customer/fee/list, narrowed by optional filter conditions, a saved
 * filter id and a group id, and ordered by sort. Unlike the customer list request, page_info
 * starts null here.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class FeeListRequest extends BasicRequest{


    public List<ConditionFilterModel> conditions;

    public Long filter_id;

    public Long group_id;

    public PageInfoModel page_info;

    public List<ConditionSoreModel> sort;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() +"/customer/fee/list";
    }

}
