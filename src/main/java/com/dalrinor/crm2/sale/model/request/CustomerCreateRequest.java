/*
 * Targets /customer, sending one CustomerDataModel plus a list of ContactDataModel entries in the
 * same request.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.ContactDataModel;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class CustomerCreateRequest extends BasicRequest {

    public CustomerDataModel customer_data;
    public List<ContactDataModel> contact_data;


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer";
    }
}
