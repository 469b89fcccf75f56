/*
 * Request for the money search path at the DRP host, built in one of three shapes: a keyword
 * search, a lookup by parent order and relation type, or a time range with relation type and sort
 * rules. Each constructor sets only its own subset of fields, so the boxed fields it skips stay
 * null.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;

public class DRPGetPaymentListRequest extends BasicRequest{


    public DRPGetPaymentListRequest(int page, String keywords) {
        this.page = page;
        this.keywords = keywords;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/money/search";
    }

    public DRPGetPaymentListRequest(int page, long parent_order_id, int relation_type) {
        this.page = page;
        this.parent_order_id = parent_order_id;
        this.relation_type = relation_type;
    }

    public DRPGetPaymentListRequest(int page, Long start_time, Long end_time, int relation_type, List<DRPSortBean> sort) {
        this.page = page;
        this.start_time = start_time;
        this.end_time = end_time;
        this.relation_type = relation_type;
        this.sort = sort;
    }

    /**
     * No constructor sets customer_id, per_page or relation_types, so they stay null.
     */
    private Long customer_id;
    private Long parent_order_id;
    private Long start_time;
    private Long end_time;
    private Integer relation_type;
    private Integer per_page;
    private int page;
    private List<Integer> relation_types;
    private List<DRPSortBean> sort;
    private String keywords;

}
