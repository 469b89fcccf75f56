/*
 * Serializable fee record that bundles the ids of a related customer, contact, order, business and
 * several users, the fee's number, type, description, amount and time, approval fields, form rules
 * and a custom-field map. Callers fill it through setters; getModelMap then flattens a fixed
 * subset of the fields plus every custom-field entry into a fresh HashMap, and toString prints all
 * fields for logging. The amount is kept as a String, so nothing here parses or rounds it.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.common.db.bean.DBFormField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeeBean implements Serializable{
	/**
	 * Ids are primitive longs, so an unset id reads as 0 rather than null.
	 */
	private long id;
	private long customer_id;
	private long contact_id;
	private long order_id;
	private long business_id;
	private long owner_uid;
	private long create_uid;
	private long approve_id;
	private FeeRelateIdBean relation_id;
	/**
	 * customer_info appears only in its accessors and toString; getModelMap uses customer_id
	 * instead.
	 */
	private CustomerInfo customer_info;

	/** 回款编号 */
	private String fee_number;
	/** 类型 */
	private int fee_type;
	/** 描述 */
	private String fee_description;
	/** 金额 */
	private String fee_money;
	/** 日期 */
	private long fee_time;
	private long insert_time;
	private int approve_status;
	/** 自定义表单 */
	private List<DBFormField> form_rule;
	/** 自定义字段value */
	private Map<String, Object> custom_fields;
	/**
	 * Attachments are held as a single String and passed to the model map unchanged.
	 */
	private String fee_attachments;

	public long getApprove_id() {
		return approve_id;
	}

	public int getApprove_status() {
		return approve_status;
	}

	public long getBusiness_id() {
		return business_id;
	}

	public long getContact_id() {
		return contact_id;
	}

	public long getCreate_uid() {
		return create_uid;
	}

	public Map<String, Object> getCustom_fields() {
		return custom_fields;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public CustomerInfo getCustomer_info() {
		return customer_info;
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

	public String getFee_number() {
		return fee_number;
	}

	public long getFee_time() {
		return fee_time;
	}

	public int getFee_type() {
		return fee_type;
	}

	public List<DBFormField> getForm_rule() {
		return form_rule;
	}

	public long getId() {
		return id;
	}

	public long getInsert_time() {
		return insert_time;
	}

	/**
	 * Builds a new HashMap on every call, so callers may change the result without touching this
	 * bean. It puts eleven fixed keys, with long and int fields autoboxed and null strings or a
	 * null relation_id stored as null values; approval, creator, order, business, insert_time,
	 * form_rule and customer_info are not included.
	 */
	public HashMap<String, Object> getModelMap() {
		HashMap<String, Object> model = new HashMap<String, Object>();
		model.put("id", getId());
		model.put("fee_number", getFee_number());
		model.put("fee_time", getFee_time());
		model.put("fee_type", getFee_type());
		model.put("fee_description", getFee_description());
		model.put("fee_money", getFee_money());
		model.put("customer_id", getCustomer_id());
		model.put("contact_id", getContact_id());
		model.put("owner_uid", getOwner_uid());
		// relation_id goes in as the FeeRelateIdBean object itself, not split into its parts.
		model.put("relation_id", getRelation_id());
		model.put("fee_attachments", getFee_attachments());
		//自定义数据
		if(getCustom_fields() != null){
			model.putAll(custom_fields);
		}
		return model;
	}

	public long getOrder_id() {
		return order_id;
	}

	public long getOwner_uid() {
		return owner_uid;
	}

	public FeeRelateIdBean getRelation_id() {
		return relation_id;
	}

	public void setApprove_id(long approve_id) {
		this.approve_id = approve_id;
	}

	public void setApprove_status(int approve_status) {
		this.approve_status = approve_status;
	}

	public void setBusiness_id(long business_id) {
		this.business_id = business_id;
	}

	public void setContact_id(long contact_id) {
		this.contact_id = contact_id;
	}

	public void setCreate_uid(long create_uid) {
		this.create_uid = create_uid;
	}

	public void setCustom_fields(Map<String, Object> custom_fields) {
		this.custom_fields = custom_fields;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}

	public void setCustomer_info(CustomerInfo customer_info) {
		this.customer_info = customer_info;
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

	public void setFee_number(String fee_number) {
		this.fee_number = fee_number;
	}

	public void setFee_time(long fee_time) {
		this.fee_time = fee_time;
	}

	public void setFee_type(int fee_type) {
		this.fee_type = fee_type;
	}

	public void setForm_rule(List<DBFormField> form_rule) {
		this.form_rule = form_rule;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setInsert_time(long insert_time) {
		this.insert_time = insert_time;
	}

	public void setOrder_id(long order_id) {
		this.order_id = order_id;
	}

	public void setOwner_uid(long owner_uid) {
		this.owner_uid = owner_uid;
	}

	public void setRelation_id(FeeRelateIdBean relation_id) {
		this.relation_id = relation_id;
	}

	/**
	 * Prints every field, including the whole form_rule list, the custom_fields map and nested
	 * beans through their own toString, so the output can be long.
	 */
	@Override
	public String toString() {
		return "FeeBean{" +
				"id=" + id +
				", customer_id=" + customer_id +
				", contact_id=" + contact_id +
				", order_id=" + order_id +
				", business_id=" + business_id +
				", owner_uid=" + owner_uid +
				", create_uid=" + create_uid +
				", approve_id=" + approve_id +
				", relation_id=" + relation_id +
				", fee_number='" + fee_number + '\'' +
				", fee_type=" + fee_type +
				", fee_description='" + fee_description + '\'' +
				", fee_money='" + fee_money + '\'' +
				", fee_time=" + fee_time +
				", insert_time=" + insert_time +
				", approve_status=" + approve_status +
				", form_rule=" + form_rule +
				", custom_fields=" + custom_fields +
				", fee_attachments='" + fee_attachments + '\'' +
				", customer_info=" + customer_info +
				'}';
	}
}
