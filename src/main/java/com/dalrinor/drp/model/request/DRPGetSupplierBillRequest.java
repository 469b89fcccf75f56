package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

/**
 * One page of a supplier's money records. Null times leave the range open.
 */
public class DRPGetSupplierBillRequest extends BasicRequest {
    private long supplier_id;
    private Long start_time;
    private Long end_time;
    private int page;

    public void setSupplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/supplier/"+supplier_id+"/bill";
    }
}
