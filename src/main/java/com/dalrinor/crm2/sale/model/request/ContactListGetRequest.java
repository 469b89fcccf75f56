/*
 * Targets /customer/contact/list with condition and sort lists, a saved filter id, a group id and
 * paging data.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.bean.ConditionSoreModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ContactListGetRequest extends BasicRequest {

    public List<ConditionFilterModel> conditions;
    public List<ConditionSoreModel> sort;
    public Long filter_id;
    public Long group_id;
    /**
     * Unlike the activity list request, not pre-created: it stays null unless a caller sets it.
     */
    public PageInfoModel page_info;

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/contact/list";
    }
}
