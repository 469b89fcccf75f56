/*
 * Carries the editable details of one order (consignee, mobile, address, seller remark, logistics
 * company and number, shipper code and an amount) and addresses them to an order path built from
 * CurrentUser's base URL and the order id. Callers fill the object through its setters.
 * getHttpRequestPath reads id each time it is called, so id must be set before the path is taken.
 */
package com.dalrinor.workspace.card.model.http.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.common.user.CurrentUser;

public class CardOrderInfoEditRequest extends BasicRequest {
    /**
     * Order id, appended directly to the request path; if it is never set it stays 0 and the path
     * ends in /order/0.
     */
    @InvalidParameter
    private long id;
    private String consignee;
    /**
     * Reached only through getOrder_amount and setOrder_amount, whose names differ from this
     * field's name.
     */
    private Float payable_amount;
    private String remark_seller;
    private String logistics_company;
    private String logistics_number;
    private String address;
    private String mobile;
    private String shipper_code;

    @Override
    public String getHttpRequestPath() {
        // The path is rebuilt on every call from the current base URL and id, so a later setId
        // changes the path returned.
        return CurrentUser.getBaseUrl() + "/order/" + id;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public long getId() {
        return id;
    }

    public String getLogistics_company() {
        return logistics_company;
    }

    public String getLogistics_number() {
        return logistics_number;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Returns payable_amount, which may be null because the field is a boxed Float.
     */
    public Float getOrder_amount() {
        return payable_amount;
    }

    public String getRemark_seller() {
        return remark_seller;
    }

    public String getShipper_code() {
        return shipper_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogistics_company(String logistics_company) {
        this.logistics_company = logistics_company;
    }

    public void setLogistics_number(String logistics_number) {
        this.logistics_number = logistics_number;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Writes payable_amount; the order_amount naming of this pair does not match the field it
     * stores into.
     */
    public void setOrder_amount(Float order_amount) {
        this.payable_amount = order_amount;
    }

    public void setRemark_seller(String remark_seller) {
        this.remark_seller = remark_seller;
    }

    public void setShipper_code(String shipper_code) {
        this.shipper_code = shipper_code;
    }
}
