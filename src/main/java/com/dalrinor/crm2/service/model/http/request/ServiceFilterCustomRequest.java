/*
 * Runs a custom view query on the service host: the filter models, page number, page size and view
 * id all go to the parent constructor, and the path is always the fixed host + /custom/view.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.crm2.sale.model.request.FilterCustomRequest;
import com.dalrinor.crm2.sale.model.request.dto.FilterCustomerModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class ServiceFilterCustomRequest extends FilterCustomRequest {

    public ServiceFilterCustomRequest(List<FilterCustomerModel> filter_models, Integer page_num, Integer page_size, Long view_id) {
        super(filter_models, page_num, page_size, view_id);
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/custom/view";
    }
}
