/*
 * Edits an existing transfer order. The order id picks the path, while the storage ids, target
 * uid, comment, form id, product list and custom fields describe the new state.
 */
package com.dalrinor.drp.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.common.callback2.DrpHost;

import java.util.List;
import java.util.Map;

public class DRPEditTransferRequest extends BasicRequest {

    private long to_storage_id;
    private long to_uid;
    private String comment;
    private Map<String, Object> custom_fields;
    /**
     * A primitive long here, so an unset form id reads as 0, just as the null fallback in the
     * transfer-creation request gives.
     */
    private long form_id;
    /**
     * This id is the only field used in the path.
     */
    private long transfer_order_id;
    private List<DRPProductBean> product_list;
    /**
     * A primitive long that defaults to 0 when never set.
     */
    private long storage_id;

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

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public long getForm_id() {
        return form_id;
    }

    public void setForm_id(long form_id) {
        this.form_id = form_id;
    }

    public long getTransfer_order_id() {
        return transfer_order_id;
    }

    public void setTransfer_order_id(long transfer_order_id) {
        this.transfer_order_id = transfer_order_id;
    }

    /**
     * Returns the stored list itself, with no copy.
     */
    public List<DRPProductBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<DRPProductBean> product_list) {
        this.product_list = product_list;
    }

    @Override
    public String getHttpRequestPath() {
        // For example, order 15 gives host plus "/transfer/15"; an unset id gives "/transfer/0".
        return DrpHost.getDrpHost()+"/transfer/"+transfer_order_id;
    }
}
