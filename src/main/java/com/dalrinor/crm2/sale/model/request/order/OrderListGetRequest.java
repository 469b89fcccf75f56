/*
 * Order list query with a group id, a filter id, paging, filter conditions and sort entries, all
 * sent to one fixed path.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/* 筛选出查询订单的列表
 **/

public class OrderListGetRequest extends BasicRequest {
    /**
     * Primitive, so it is 0 when unset, unlike the nullable filter_id.
     */
    public long group_id;
    public Long filter_id;
    public PageInfoModel page_info;
    /**
     * Both lists and page_info start null; nothing here creates them.
     */
    public List<ConditionFilterModel> conditions;
    public List<ConditionSoreModel> sort;


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost()+"/customer/order/list";
    }

}
