/*
 * Request for the distinct search at /customer/distinct/search. module and search_type pick what
 * is searched, conditions holds the criteria and page_info holds the paging. Both conditions and
 * page_info start non-null, so callers can add to them directly.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.DistinctConditionBean;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.ArrayList;
import java.util.List;

public class DistinctToolSearchRequest extends BasicRequest{

    public Integer search_type;

    public int module;
    public List<DistinctConditionBean> conditions = new ArrayList<>();
    public PageInfoModel page_info = new PageInfoModel();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/distinct/search";
    }

    @Override
    public String toString() {
        // search_type is left out of this debug text.
        return "DistinctToolSearchRequest{" +
                "module=" + module +
                ", conditions=" + conditions +
                ", page_info=" + page_info +
                '}';
    }
}
