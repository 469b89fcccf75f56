/*
 * Sends name, contact name and contact mobile to /customer/filter, optionally narrowed by
 * is_open_sea and open_sea_id, with a pre-created PageInfoModel for paging.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class CustomerFilterRequest extends BasicRequest {
    public String name;
    public String contact_name;
    public String contact_mobile;
    /**
     * Boxed Integer, like the Long open_sea_id, so both may stay null.
     */
    public Integer is_open_sea;
    public Long open_sea_id;
    public PageInfoModel page_info = new PageInfoModel();


    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/filter";
    }

    @Override
    public String toString() {
        // Renders page_info through its own toString and shows null for unset fields.
        return "CustomerFilterRequest{" +
                "name='" + name + '\'' +
                ", contact_name='" + contact_name + '\'' +
                ", contact_mobile='" + contact_mobile + '\'' +
                ", is_open_sea=" + is_open_sea +
                ", open_sea_id=" + open_sea_id +
                ", page_info=" + page_info +
                '}';
    }
}
