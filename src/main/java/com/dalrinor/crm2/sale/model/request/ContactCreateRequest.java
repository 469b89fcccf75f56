/*
 * Targets /customer/{customer_id}/contact, carrying name, mobile, email, wechat_name and a map of
 * custom fields for a contact under that customer.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.HashMap;

public class ContactCreateRequest  extends BasicRequest{

    public long customer_id;

    public String name;
    public String mobile;
    public String email;
    public String wechat_name;

    /**
     * Null unless a caller assigns a map.
     */
    public HashMap<String, Object> custom_fields;

    @Override
    public String toString() {
        // Lists customer_id, name, mobile, email and custom_fields; wechat_name is not part of the
        // text.
        return "ContactCreateRequest{" +
                "customer_id=" + customer_id +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", custom_fields=" + custom_fields +
                '}';
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/" + customer_id + "/contact";
    }
}
