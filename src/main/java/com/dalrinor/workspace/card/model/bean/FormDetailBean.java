/*
 * Extends the form list record with the fields one form's detail needs: card, user, owner, product
 * and relation ids, a remark and remark name, the form's rule list and a map of custom field
 * values. The id, status and the status color and label helpers are inherited from FormListBean. A
 * detail object can therefore be passed wherever a FormListBean is expected.
 */
package com.dalrinor.workspace.card.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FormDetailBean extends FormListBean implements Serializable {


    /**
     * Ids are boxed Longs, so a missing value reads as null rather than 0. Unboxing one into a
     * long without a check throws NullPointerException.
     */
    private Long    card_id;
    private Long    card_user_id;
    /**
     * Custom values keyed by String. Values are plain Objects, so their runtime type has to be
     * checked before casting.
     */
    private Map<String,Object> custom_fields;
    private Long    form_id;
    /**
     * The setter stores the caller's list of DBFormField entries itself, not a copy.
     */
    private List<DBFormField> form_rule;
    private Long    owner_uid;
    private Long    product_id;
    private String  remark;
    private String  remark_name;
    private Long    wechat_relation_id;

    public Long getCard_id() {
        return card_id;
    }

    public Long getCard_user_id() {
        return card_user_id;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public Long getForm_id() {
        return form_id;
    }

    public List<DBFormField> getForm_rule() {
        return form_rule;
    }

    public Long getOwner_uid() {
        return owner_uid;
    }

    public Long getProduct_id() {
        return product_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public Long getWechat_relation_id() {
        return wechat_relation_id;
    }

    public void setCard_id(Long card_id) {
        this.card_id = card_id;
    }

    public void setCard_user_id(Long card_user_id) {
        this.card_user_id = card_user_id;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setForm_id(Long form_id) {
        this.form_id = form_id;
    }

    public void setForm_rule(List<DBFormField> form_rule) {
        this.form_rule = form_rule;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setProduct_id(Long product_id) {
        this.product_id = product_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setWechat_relation_id(Long wechat_relation_id) {
        this.wechat_relation_id = wechat_relation_id;
    }
}
