/*
 * Carries a transfer with source and target storage ids, a target uid, a comment, a product list,
 * custom fields and an optional form id. Every transfer is sent to the fixed "/transfer" path.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;
import java.util.Map;

public class DRPAddTransferRequest extends BasicRequest {

    /**
     * Primitive long ids default to 0 when never set.
     */
    private long to_storage_id;
    private long to_uid;
    private String comment;
    private List<DRPProductBean> product_list;
    private Map<String, Object> custom_fields;
    private long storage_id;

    /**
     * Boxed, so it stays null until setForm_id is called; only the getter hides that null.
     */
    private Long form_id;
    public long getStorage_id() {
        return storage_id;
    }

    public void setStorage_id(long storage_id) {
        this.storage_id = storage_id;
    }

    public long getTo_storage_id() {
        return to_storage_id;
    }

    public void setTo_storage_id(long to_storage_id) {
        this.to_storage_id = to_storage_id;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(long to_uid) {
        this.to_uid = to_uid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }
    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    /**
     * Maps an unset form id to 0L, so callers can't tell "never set" apart from an explicit 0.
     */
    public long getForm_id() {
        return form_id == null ? 0L : form_id;
    }

    /**
     * The long value is boxed when stored, so after any call the field is no longer null.
     */
    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    @Override
    public String getHttpRequestPath() {
        return DrpHost.getDrpHost()+"/transfer";
    }
}
