/*
 * Query for the sales search path with four constructors: a keyword search, a customer with a time
 * range, a page with relation type, or a time range with a caller-given sort list and finish flag.
 * Fields a constructor skips stay null.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPSortBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.ArrayList;
import java.util.List;

public class DRPGetSalesReturnListRequest extends BasicRequest {

    /**
     * The keyword form always sends one default sort rule, insert_time descending, in a new list
     * built here; the other constructors leave sort null unless the caller passes one.
     */
    public DRPGetSalesReturnListRequest( int page,  int relation_type, String keywords) {
        this.page = page;
        this.relation_type = relation_type;
        this.keywords = keywords;
        List<DRPSortBean> sort = new ArrayList<>();
        DRPSortBean insertTimeDesc = new DRPSortBean("insert_time","desc");
        sort.add(insertTimeDesc);
        this.sort = sort;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/sales/search";
    }

    /**
     * customer_id is boxed from the primitive argument, so it is never null on this path, while
     * the time bounds may be.
     */
    public DRPGetSalesReturnListRequest(int page, long customer_id,Long start_time, Long end_time, int relation_type) {
        this.page = page;
        this.customer_id = customer_id;
        this.start_time = start_time;
        this.relation_type = relation_type;
        this.end_time = end_time;
    }

    public DRPGetSalesReturnListRequest(int page, int relation_type) {
        this.page = page;
        this.relation_type = relation_type;
    }

    public DRPGetSalesReturnListRequest(int page, Long start_time, Long end_time, int relation_type, List<DRPSortBean> sort,int is_finish) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.page = page;
        this.relation_type = relation_type;
        this.sort = sort;
        this.is_finish = is_finish;

    }

    private Long customer_id;
    private Long start_time;
    private Long end_time;
    /**
     * No constructor sets per_page or order.
     */
    private Integer per_page;
    private Integer page;
    private Integer is_finish;
    private Integer relation_type;

    private List<DRPSortBean> sort;

    private String keywords;
    private String order;


}
