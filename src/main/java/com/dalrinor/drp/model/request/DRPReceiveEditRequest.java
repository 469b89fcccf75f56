/*
 * Request to host + "/receive/" + id carrying the same payment fields as the add request, with the
 * target record named by id in the path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.common.callback2.DrpHost;

public class DRPReceiveEditRequest extends BasicRequest {

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+ "/receive/"+id;
    }

    public String getComment() {
        return comment;
    }

    public long getId() {
        return id;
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

    public int getRelation() {
        return relation;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The path reads id at call time, so set it before the path is built; if unset it is 0, giving
     * "/receive/0".
     */
    public void setId(long id) {
        this.id = id;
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

    private long id;
    /**
     * There is no order_id here; only the id in the URL links this request to its record.
     */
    private String comment;
    private int pay_way;
    private long payed_time;
    private double received_amount;
    private int relation;
}
