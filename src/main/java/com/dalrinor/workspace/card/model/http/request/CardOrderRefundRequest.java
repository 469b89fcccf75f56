/*
 * Submits a refund decision for one order, giving the order id in the path, plus a refund status
 * and a refusal reason. Only setters are exposed, so callers can write these values but cannot
 * read them back.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardOrderRefundRequest extends BasicRequest {

    /**
     * Order id that forms the /order/{id}/refund path; if left unset it is 0.
     */
    @InvalidParameter
    private long id;
    /**
     * Primitive int, so it is 0 unless set; the class puts no limit on its range.
     */
    private int refund_status;
    private String refuse_reason;

    @Override
    public String getHttpRequestPath() {
        return CurrentUser.getBaseUrl() + "/order/" + id + "/refund";
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
    }
}
