/*
 * Targets /customer/{customer_id}/cooperator, carrying cooperator ids as a list of strings.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class CooperatorRequest extends BasicRequest{

    public long customer_id;
    public List<String> cooperator_ids;


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/cooperator" ;
    }
}
