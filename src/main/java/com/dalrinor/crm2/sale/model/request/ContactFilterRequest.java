/*
 * Sends customer_name, name and mobile to /customer/contact/filter, with both a page number and a
 * PageInfoModel for paging.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class ContactFilterRequest extends BasicRequest{

    public String customer_name;
    public String name;
    public String mobile;
    /**
     * Boxed Integer, so null when unset; it is kept apart from page_info.
     */
    public Integer page;
    /**
     * Pre-created, so it is non-null unless a caller replaces it.
     */
    public PageInfoModel page_info = new PageInfoModel();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/contact/filter";
    }

    @Override
    public String toString() {
        // Prints page_info through its own toString and shows null for unset fields.
        return "ContactFilterRequest{" +
                "customer_name='" + customer_name + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", page=" + page +
                ", page_info=" + page_info +
                '}';
    }
}
