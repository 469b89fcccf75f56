/*
 * Voids a refund approval, addressing it by order id under the approval's void path. It carries
 * the approval id and a reason. Both ids are marked @InvalidParameter.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 审核作废
 */

public class CardRefundApproveInvalidRequest extends BasicRequest {


    /**
     * orderId fills the path; if left unset it stays 0.
     */
    @InvalidParameter
    private long orderId;
    /**
     * The approval id; it is not part of the path.
     */
    @InvalidParameter
    private long id;
    private String invalid_reason;

    @Override
    public String getHttpRequestPath() {
        // The path appends /void to the approval path that CardRefundApprovePostRequest and
        // CardRefundApproveDeleteRequest also build.
        return CurrentUser.getBaseUrl() + "/order/" + orderId + "/refund/approve/void";
    }

    public long getId() {
        return id;
    }

    public String getInvalid_reason() {
        return invalid_reason;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvalid_reason(String invalid_reason) {
        this.invalid_reason = invalid_reason;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
