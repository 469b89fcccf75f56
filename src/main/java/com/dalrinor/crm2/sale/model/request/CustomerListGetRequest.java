/*
 * Request for one page of the customer list, sent to /customer/list on the sale CRM host. The
 * public fields form the query. range is fixed at construction, while the group, open sea and
 * filter ids, conditions and sort are optional and stay null until set. page_info starts as a
 * fresh PageInfoModel, so paging values can be set on it directly without creating one first.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

/**
 * 仅仅获取客户列表
 */
public class CustomerListGetRequest extends BasicRequest {

    public int range;

    public Long group_id;

    public Long open_sea_id;

    public Long filter_id;

    public List<ConditionFilterModel> conditions;

    public List<ConditionSoreModel> sort;

    public PageInfoModel page_info = new PageInfoModel();

    public CustomerListGetRequest(int range) {
        this.range = range;
    }

    @Override
    public String getHttpRequestPath() {
        return urlBuilder.append(SaleUrls.getSaleCrmHost())
                .append("/customer/list")
                .toString();
    }

    @Override
    public String toString() {
        return "getCustomerRequest{" +
                "range=" + range +
                ", group_id=" + group_id +
                ", open_sea_id=" + open_sea_id +
                ", filter_id=" + filter_id +
                ", condition=" + conditions +
                ", sort=" + sort +
                ", page_info=" + page_info +
                '}';
    }
}
