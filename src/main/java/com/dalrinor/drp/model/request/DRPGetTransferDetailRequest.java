/*
 * Request for one transfer order by id; the path reads the field on each call, so id 7 gives host
 * + "/transfer/7".
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPGetTransferDetailRequest extends BasicRequest {


    public DRPGetTransferDetailRequest(long transfer_order_id) {
        this.transfer_order_id = transfer_order_id;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost() + "/transfer/"+transfer_order_id;
    }

    private long transfer_order_id;

    public long getTransfer_order_id() {
        return transfer_order_id;
    }

    /**
     * A later set changes the URL that the next path call returns.
     */
    public void setTransfer_order_id(long transfer_order_id) {
        this.transfer_order_id = transfer_order_id;
    }
}
