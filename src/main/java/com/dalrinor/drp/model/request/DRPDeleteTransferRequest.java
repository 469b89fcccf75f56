/*
 * Deletes one transfer order on the DRP host. The constructor needs the id, and the setter can
 * change it before the path is read.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPDeleteTransferRequest extends BasicRequest {
    private long transfer_order_id;

    public DRPDeleteTransferRequest( long transfer_order_id) {
        this.transfer_order_id = transfer_order_id;
    }

    public long getTransfer_order_id() {
        return transfer_order_id;
    }

    public void setTransfer_order_id(long transfer_order_id) {
        this.transfer_order_id = transfer_order_id;
    }

    @Override
    public String getHttpRequestPath() {
        // The id is read when the path is built; for example, 15 gives host plus "/transfer/15".
        return DrpHost.getDrpHost()+"/transfer/"+transfer_order_id;
    }
}
