/*
 * Serializable fee holder with a narrower field set than FeeBean: ids of the fee, customer,
 * contact and owner, a FeeRelateIdBean relation, description, type, time, amount as text, a
 * custom-field map and an attachment string. Each field is reached through a plain getter and
 * setter with no checks or conversions.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Unlike FeeBean, it has no fee number, approval fields, toString or getModelMap, so callers map
 * its fields by hand.
 */
public class FeeFormBean implements Serializable{
	/**
	 * Primitive ids default to 0 when never set, so an unset id cannot be told apart from an
	 * explicit 0.
	 */
	private long id;
	private long customer_id;
	private long contact_id;
	private long owner_uid;
	private FeeRelateIdBean relation_id;
	private String fee_description;
	private int fee_type;
	private long fee_time;
	private String fee_money;
	/** 自定义字段value */
	private Map<String, Object> custom_fields;
	private String fee_attachments;

	public long getContact_id() {
		return contact_id;
	}


	public Map<String, Object> getCustom_fields() {
		return custom_fields;
	}

	public long getCustomer_id() {
		return customer_id;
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


	public long getId() {
		return id;
	}

	public long getOwner_uid() {
		return owner_uid;
	}

	public FeeRelateIdBean getRelation_id() {
		return relation_id;
	}

	public void setContact_id(long contact_id) {
		this.contact_id = contact_id;
	}


	public void setCustom_fields(Map<String, Object> custom_fields) {
		this.custom_fields = custom_fields;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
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

	public void setRelation_id(FeeRelateIdBean relation_id) {
		this.relation_id = relation_id;
	}
}
