/*
 * Requests a customer's extended data from the service host, keyed in the path by relation_id;
 * module is stored here but is not used in the path.
 */
package com.dalrinor.crm2.service.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ServiceCustomerExtendRequest extends BasicRequest {
    public long relation_id;
    public int module;
    /**
     * The no-arg form leaves relation_id at 0, so the path reads host + /customer/extend/0 until
     * the caller sets it.
     */
    public ServiceCustomerExtendRequest(){}
    public ServiceCustomerExtendRequest(long relation_id,int module){
        this.relation_id=relation_id;
        this.module=module;
    }
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getServiceHost() + "/customer/extend/"+relation_id;
    }
}
