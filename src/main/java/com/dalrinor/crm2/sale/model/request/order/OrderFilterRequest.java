/*
 * Order filter request by customer name, order number and creator id, sent to a fixed path with
 * paging held in page_info.
 */
package com.dalrinor.crm2.sale.model.request.order;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.utils.SaleUrls;

public class OrderFilterRequest extends BasicRequest {
    public String  customer_name;
    public String order_no;
    public String create_uid;
    /**
     * Starts as an empty PageInfoModel, so limit, page and identity are 0 until set.
     */
    public PageInfoModel page_info = new PageInfoModel();

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/order/filter";
    }
}
