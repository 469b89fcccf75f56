/*
 * Lists white-listed customers from the service host, with optional filter conditions and paging
 * passed to the parent.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.model.request.WhiteListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ServiceWhiteListGetRequest extends WhiteListGetRequest {

    /**
     * The empty body implicitly calls the parent's no-argument constructor, so condition and
     * paging keep whatever values the parent sets.
     */
    public ServiceWhiteListGetRequest() {
    }

    public ServiceWhiteListGetRequest(List<ConditionFilterModel> condition, PageInfoModel page_info) {
        super(condition, page_info);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost()+"/whitelist/customer/list";
    }


}
