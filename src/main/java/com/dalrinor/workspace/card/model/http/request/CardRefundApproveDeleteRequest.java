/*
 * Targets the refund-approval path of one order, identified by orderId. It also carries a separate
 * id that does not appear in the path.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardRefundApproveDeleteRequest extends BasicRequest{
    /**
     * orderId, not id, fills the path, so setting only id still leaves the request aimed at
     * /order/0.
     */
    private long orderId;
    private long id;

    @Override
    public String getHttpRequestPath() {
        // Uses the same path pattern as CardRefundApprovePostRequest, so the path alone does not
        // tell the two requests apart.
        return CurrentUser.getBaseUrl() + "/order/" + orderId + "/refund/approve";
    }

    public long getId() {
        return id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
