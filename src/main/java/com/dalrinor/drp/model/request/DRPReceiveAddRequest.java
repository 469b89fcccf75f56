/*
 * Request to host + "/receive" holding an order id, pay way, paid time, amount and relation, all
 * primitives that default to zero, plus a comment that defaults to null.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPReceiveAddRequest extends BasicRequest {
    public String getComment() {
        return comment;
    }

    @Override
    public String getHttpRequestPath() {
        // The path carries no id; the record is tied to an order only through order_id.
        return DrpHost.getDrpHost()+ "/receive";
    }

    public long getOrder_id() {
        return order_id;
    }

    public int getPay_way() {
        return pay_way;
    }

    public long getPayed_time() {
        return payed_time;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    /**
     * relation and pay_way are plain ints with no range checks here.
     */
    public int getRelation() {
        return relation;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setPay_way(int pay_way) {
        this.pay_way = pay_way;
    }

    public void setPayed_time(long payed_time) {
        this.payed_time = payed_time;
    }

    public void setReceived_amount(double received_amount) {
        this.received_amount = received_amount;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    private String comment;
    private long order_id;
    private int pay_way;
    private long payed_time;
    private double received_amount;
    private int relation;
}
