/*
 * Plain holder for one business opportunity offered for selection: private fields for ids,
 * timestamps, status, stage, owner, money and form data, with getter and setter pairs that each
 * read or write one field with no checks or conversion. Every field except selected is a reference
 * type and starts as null, so unboxing a getter's result without a null check throws
 * NullPointerException; selected is a primitive int that starts at 0.
 */
package com.dalrinor.crm2.sale.model.vo;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.db.bean.DBStageRelation;
import com.dalrinor.crm2.sale.model.request.dto.OrderProductModel;

import java.util.List;
import java.util.Map;

public class BizChanceChooseModel{
    /*
     * 	业务阶段进入时间
     */
    private Long current_stage_time;
    /*
     * 	业务创建人
     */
    private Long create_uid;
    /*
     * 	业务最后修改时间
     */
    private Long update_time;
    /*
     * 	业务预计成交时间
     */
    private Long expected_time;
    /*
     * 添加自定义字段内容的集合
     */
    private Map<String, Object> custom_fields;
    /*
     * 产品列表内容的集合
     */
    private List<OrderProductModel> products;
    /*
     * 	业务负责人
     */
    private Long owner_uid;
    /*
     * 	业务所属企业
     */
    private Long company_id;
    /*
     * 	1：作废；0：未作废
     */
    private Boolean is_delete;
    /*
     * 阶段变更提醒预设天数
     */
    private Integer remind_num;

    /**
     * 是否状态全部过期
     */
    private Boolean all_expired;
    /*
     * 	协作人ID列表（json格式）
     */
    private String cooperator_ids;
    /*
     * 	业务名称
     */
    private String name;
    /*
     * 阶段关系列表
     */
    private List<DBStageRelation> stage_relation;
    /*
     * 流水线Id
     */
    private Long flow_id;
    /*
     * 	业务预计成交金额
     */
    private Double expected_money;
    /*
     * 	丢单原因
     */
    private String lose_reason;
    /*
     * 	业务状态：1进行；2赢单；3丢单
     */
    private Integer status;
    /*
     * 	所属阶段
     */
    private Long stage_id;
    /*
     * 	附属产品ID列表（json格式）
     */
    private String product_ids;
    /*
     * 	业务ID
     */
    private Long id;
    /*
     * 	业务创建时间
     */
    private Long insert_time;

    /**
     * Boxed like the other codes, so an unset action type reads back as null rather than 0.
     */
    private Integer action_type;
    /*
     * 	System.currentTimeMillis()/1000
     */
    private Long action_time;
    /*
     * 	修改人ID
     */
    private Long update_uid;
    /*
     * 	否在回收站（0没有，1有）
     */
    private Boolean is_recycle;
    /*
     * 客户ID
     */
    private Long customer_id;
    /*
     * 最后活动时间
     */
    private Long last_active_time;
    /*
     * 表单自定义字段（最终表单的数据结构）
     */
    private String customFields;
    /*
     * 表单设置
     */
    private String formRule;

    /**
     * 表单数据缓存
     */
    private List<DBFormField> form_rule;
    /**
     *产品数据缓存
     */
    private String productStr;
    /**
     *	当前客户下是否选中
     */
    private int selected;


    /**
     * Returns the stored value unchanged; the class does no conversion between seconds and
     * milliseconds.
     */
    public Long getAction_time() {
        return action_time;
    }

    public Integer getAction_type() {
        return action_type;
    }

    /**
     * Used directly in a condition, a null result here throws NullPointerException on unboxing.
     */
    public Boolean getAll_expired() {
        return all_expired;
    }

    public Long getCompany_id() {
        return company_id;
    }

    /**
     * Returns the raw string; nothing in this class parses it into individual ids.
     */
    public String getCooperator_ids() {
        return cooperator_ids;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getCurrent_stage_time() {
        return current_stage_time;
    }

    /**
     * Returns the string form only; the custom_fields map is a separate field and is not filled
     * from it.
     */
    public String getCustomFields() {
        return customFields;
    }

    public Long getCustomer_id() {
        return customer_id;
    }

    /**
     * Null when no amount was set, rather than 0.0.
     */
    public Double getExpected_money() {
        return expected_money;
    }

    public Long getExpected_time() {
        return expected_time;
    }

    public Long getFlow_id() {
        return flow_id;
    }

    /**
     * Returns the string form; the form_rule list is held separately and is not derived from this
     * value.
     */
    public String getFormRule() {
        return formRule;
    }

    /**
     * Boxed Long, so a model built without an id returns null here.
     */
    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Boolean getIs_delete() {
        return is_delete;
    }

    public Boolean getIs_recycle() {
        return is_recycle;
    }

    public Long getLast_active_time() {
        return last_active_time;
    }

    public String getLose_reason() {
        return lose_reason;
    }

    public String getName() {
        return name;
    }

    public Long getOwner_uid() {
        return owner_uid;
    }

    /**
     * Raw string as stored; no splitting or parsing happens here.
     */
    public String getProduct_ids() {
        return product_ids;
    }

    public Integer getRemind_num() {
        return remind_num;
    }

    /**
     * Reads 0 on an instance that was never marked.
     */
    public int getSelected() {
        return selected;
    }

    public Long getStage_id() {
        return stage_id;
    }

    /**
     * Hands back the stored list itself, so changes the caller makes to it show up in this model.
     */
    public List<DBStageRelation> getStage_relation() {
        return stage_relation;
    }

    /**
     * Boxed Integer; compare its value with equals or after a null check, because == compares
     * references.
     */
    public Integer getStatus() {
        return status;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public Long getUpdate_uid() {
        return update_uid;
    }

    /**
     * Stores the value as given; no clock is read here.
     */
    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public void setAll_expired(Boolean all_expired) {
        this.all_expired = all_expired;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public void setCooperator_ids(String cooperator_ids) {
        this.cooperator_ids = cooperator_ids;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setCurrent_stage_time(Long current_stage_time) {
        this.current_stage_time = current_stage_time;
    }

    /**
     * Replaces only the string form; custom_fields keeps whatever it held.
     */
    public void setCustomFields(String customFields) {
        this.customFields = customFields;
    }

    public void setCustomer_id(Long customer_id) {
        this.customer_id = customer_id;
    }

    public void setExpected_money(Double expected_money) {
        this.expected_money = expected_money;
    }

    public void setExpected_time(Long expected_time) {
        this.expected_time = expected_time;
    }

    public void setFlow_id(Long flow_id) {
        this.flow_id = flow_id;
    }

    /**
     * Replaces only the string form; form_rule is left as it was.
     */
    public void setFormRule(String formRule) {
        this.formRule = formRule;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    /**
     * Accepts null, which getIs_delete then returns as is.
     */
    public void setIs_delete(Boolean is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_recycle(Boolean is_recycle) {
        this.is_recycle = is_recycle;
    }

    public void setLast_active_time(Long last_active_time) {
        this.last_active_time = last_active_time;
    }

    public void setLose_reason(String lose_reason) {
        this.lose_reason = lose_reason;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_uid(Long owner_uid) {
        this.owner_uid = owner_uid;
    }

    public void setProduct_ids(String product_ids) {
        this.product_ids = product_ids;
    }

    public void setRemind_num(Integer remind_num) {
        this.remind_num = remind_num;
    }

    /**
     * Any int is stored; nothing limits it to 0 or 1.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setStage_id(Long stage_id) {
        this.stage_id = stage_id;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list are visible here.
     */
    public void setStage_relation(List<DBStageRelation> stage_relation) {
        this.stage_relation = stage_relation;
    }

    /**
     * No range check; any Integer, including null, is stored.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public void setUpdate_uid(Long update_uid) {
        this.update_uid = update_uid;
    }
}
