/*
 * Query for the money receive path, built either from a page with a time range and page size or
 * from a page alone.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPPaymentReceiveRequest extends BasicRequest {


    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/money/receive";
    }

    /**
     * The primitive arguments are boxed, so all four fields are non-null on this path.
     */
    public DRPPaymentReceiveRequest(long startTime, long endTime, int page,int per_page) {
        this.start_time = startTime;
        this.end_time = endTime;
        this.page = page;
        this.per_page = per_page;
    }

    /**
     * Leaves start_time, end_time and per_page null.
     */
    public DRPPaymentReceiveRequest(int page) {
        this.page = page;
    }

    private Long start_time;
    private Long end_time;
    private Integer per_page;
    private Integer page;
}
