/*
 * Supplier search request built either from a keyword or from sort rules plus two numeric filters.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;

public class DRPGetSupplierSearchRequest extends BasicRequest{


    public DRPGetSupplierSearchRequest(int page,  String keywords) {
        this.page = page;
        this.keywords = keywords;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/supplier/search";
    }

    /**
     * The sort list is stored in the order field, as the class has no field named sort; the two
     * Integer totals may be null, and keywords stays null on this path.
     */
    public DRPGetSupplierSearchRequest(int page, List<DRPSortBean> order,Integer total_order_count, Integer total_payable_amount) {
        this.page = page;
        this.order = order;
        this.total_order_count = total_order_count;
        this.total_payable_amount = total_payable_amount;
    }


    private Integer per_page;
    private Integer page;
    private String keywords;

    private List<DRPSortBean> order;
    private Integer total_order_count;
    private Integer total_payable_amount;
}
