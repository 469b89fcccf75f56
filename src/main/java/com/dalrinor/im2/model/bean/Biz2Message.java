/*
 * A serializable bean for a business message, with ids, a trigger user, a time and a raw extra
 * JSON string. getExtraObject turns that string into the nested BizExtra, which carries a relation
 * id and a relation module.
 */
package com.dalrinor.im2.model.bean;

import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;

public class Biz2Message implements Serializable {

    private Long businessId;
    private Long customerManager;
    private String extra;
    private BizExtra extraObject;
    private Long extraTime;
    private Long id;
    private Long triggerUserId;

    public Long getBusinessId() {
        return businessId;
    }

    public Long getCustomerManager() {
        return customerManager;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Parses extra anew on every call, so each call returns a new object, and later changes to
     * extra show up at once. It returns null when extra is null and does not call the parser in
     * that case.
     */
    public BizExtra getExtraObject() {
        if (extra != null) {
            return JSONUtils.fromJson(extra, BizExtra.class);
        }
        return null;
    }

    public Long getExtraTime() {
        return extraTime;
    }

    public Long getId() {
        return id;
    }

    public Long getTriggerUserId() {
        return triggerUserId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public void setCustomerManager(Long customerManager) {
        this.customerManager = customerManager;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtraObject(BizExtra extraObject) {
        this.extraObject = extraObject;
    }

    public void setExtraTime(Long extraTime) {
        this.extraTime = extraTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTriggerUserId(Long triggerUserId) {
        this.triggerUserId = triggerUserId;
    }

    /**
     * An inner, non-static class whose snake-case field names are the names it is parsed by from
     * extra.
     */
    public class BizExtra implements Serializable {
        private Long relation_id;
        private Integer relation_module;

        public Long getRelation_id() {
            return relation_id;
        }

        public Integer getRelation_module() {
            return relation_module;
        }

        public void setRelation_id(Long relation_id) {
            this.relation_id = relation_id;
        }

        public void setRelation_module(Integer relation_module) {
            this.relation_module = relation_module;
        }
    }
}
