/*
 * Request for one supplier by numeric id; the path is built from the field at call time, so id 42
 * gives host + "/supplier/42".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetSupplierDetailRequest extends BasicRequest {


    public DRPGetSupplierDetailRequest(long supplier_id) {
        this.supplier_id = supplier_id;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/supplier/"+supplier_id;
    }

    private long supplier_id;

    public long getSupplier_id() {
        return supplier_id;
    }

    /**
     * Changing the id here also changes the path that later calls return.
     */
    public void setSupplier_id(long supplier_id) {
        this.supplier_id = supplier_id;
    }
}
