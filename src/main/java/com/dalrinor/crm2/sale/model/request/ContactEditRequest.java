/*
 * Targets /customer/contact/{id}; boxed fields such as customer_id and is_primary may stay null,
 * while the primitive id defaults to 0.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.Map;

public class ContactEditRequest extends BasicRequest{

    public long id;
    public Long customer_id;
    public String name;
    public String mobile;
    public String email;
    public String wechat_name;
    public Integer is_primary;
    public Map<String,Object> custom_fields;
    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/contact/" + id;
    }
}
