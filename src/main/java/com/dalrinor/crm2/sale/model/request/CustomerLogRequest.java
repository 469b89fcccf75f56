/*
 * Request for one customer's log, with customer_id placed in the path and type plus optional
 * filter conditions carried as the other fields.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.bean.ConditionFilterModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.List;

public class CustomerLogRequest extends BasicRequest {

    public long customer_id;

    public int type;

    public List<ConditionFilterModel> conditions;

    @Override
    public String getHttpRequestPath() {
        // An unset customer_id defaults to 0, which gives /customer/0/log.
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/log";
    }
}
