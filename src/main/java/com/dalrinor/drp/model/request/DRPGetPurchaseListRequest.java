/*
 * Request for the purchase search path, built from a keyword and relation type, from a page alone,
 * or from a time range with relation type, sort rules and a finish flag. Each constructor fills
 * only its own fields, and the boxed fields it skips stay null.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;

public class DRPGetPurchaseListRequest extends BasicRequest{


    public DRPGetPurchaseListRequest(int page,String keywords,int relation_type) {
        this.relation_type=relation_type;
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/purchase/search";
    }

    /**
     * Only the page is set; every other field stays null.
     */
    public DRPGetPurchaseListRequest(int page) {
        this.page = page;
    }

    public DRPGetPurchaseListRequest(int page, Long start_time, Long end_time, int relation_type, List<DRPSortBean> sort, int is_finish) {
        this.page = page;
        this.start_time = start_time;
        this.relation_type = relation_type;
        this.end_time = end_time;
        this.sort = sort;
        this.is_finish = is_finish;
    }


    /**
     * No constructor sets supplier_id, per_page or order_status, so they remain null.
     */
    private Long supplier_id;
    private Long start_time;
    private Long end_time;
    private Integer per_page;
    private Integer page;
    private Integer order_status;
    private Integer is_finish;
    private Integer relation_type;
    private List<DRPSortBean> sort;
    private String keywords;



}
