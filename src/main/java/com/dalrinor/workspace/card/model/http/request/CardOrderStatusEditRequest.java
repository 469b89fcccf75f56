/*
 * Changes an order's status, addressing the order by id in the path. It carries the new status
 * code, a closing reason and the logistics number and shipper code. Callers set these fields
 * through setters, and getHttpRequestPath reads id on each call.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

/**
 * 修改微名片订单状态
 */

public class CardOrderStatusEditRequest extends BasicRequest {

    /**
     * Used only in the path; if it is never set the request goes to /order/0/status.
     */
    private long id;
    private Integer order_status;  //修改状态
    /**
     * Held as given; this class does not tie it to any particular order_status value.
     */
    private String closed_reason;
    /**
     * logistics_number and shipper_code are sent alongside the status and default to null.
     */
    private String logistics_number;
    private String shipper_code;

    public String getClosed_reason() {
        return closed_reason;
    }

    @Override
    public String getHttpRequestPath() {
        // Built on every call from the current base URL and id.
        return CurrentUser.getBaseUrl() + "/order/" + id + "/status";
    }

    public long getId() {
        return id;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public Integer getOrder_status() {
        return order_status;
    }

    public String getShipper_code() {
        return shipper_code;
    }

    public void setClosed_reason(String closed_reason) {
        this.closed_reason = closed_reason;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public void setOrder_status(Integer order_status) {
        this.order_status = order_status;
    }

    public void setShipper_code(String shipper_code) {
        this.shipper_code = shipper_code;
    }
}
