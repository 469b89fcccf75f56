/*
 * Request that edits an existing fee at /customer/fee/{id}. Its private fields mirror a fee
 * record: contact, owner, type, time, amount, description, attachments and a map of custom fields,
 * each with a plain getter and setter. id is the only field used to build the path; the others are
 * simply held.
 */
package com.dalrinor.crm2.sale.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.crm2.sale.utils.SaleUrls;

import java.util.Map;

public class FeeEditRequest extends BasicRequest{

    private long contact_id;

    /**
     * Stored and returned as the caller's own map, not a copy.
     */
    private Map<String, Object> custom_fields;

    private String fee_attachments;

    private String fee_description;

    /**
     * The amount is held as text, so this class does no numeric parsing or rounding.
     */
    private String fee_money;

    /**
     * A long with no unit fixed here; it is 0 when unset.
     */
    private long fee_time;

    private int fee_type;

    /**
     * If left at 0, the path becomes /customer/fee/0.
     */
    private long id;

    private long owner_uid;



    public long getContact_id() {
        return contact_id;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public String getFee_attachments() {
        return fee_attachments;
    }

    public String getFee_description() {
        return fee_description;
    }

    public String getFee_money() {
        return fee_money;
    }

    public long getFee_time() {
        return fee_time;
    }

    public int getFee_type() {
        return fee_type;
    }

    @Override
    public String getHttpRequestPath() {
        return SaleUrls.getSaleCrmHost() + "/customer/fee/" + id;
    }

    public long getId() {
        return id;
    }

    public long getOwner_uid() {
        return owner_uid;
    }

    public void setContact_id(long contact_id) {
        this.contact_id = contact_id;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setFee_attachments(String fee_attachments) {
        this.fee_attachments = fee_attachments;
    }

    public void setFee_description(String fee_description) {
        this.fee_description = fee_description;
    }

    public void setFee_money(String fee_money) {
        this.fee_money = fee_money;
    }

    public void setFee_time(long fee_time) {
        this.fee_time = fee_time;
    }

    public void setFee_type(int fee_type) {
        this.fee_type = fee_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwner_uid(long owner_uid) {
        this.owner_uid = owner_uid;
    }
}
