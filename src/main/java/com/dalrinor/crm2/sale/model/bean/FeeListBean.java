/*
 * Serializable row for a fee list: fee id and number, customer id and name, owner, creator and
 * approval ids, type, description, amount as text, fee time, approval status, insert time, and an
 * option_title map of extra titles. Fields are set and read through plain accessors, and toString
 * prints all of them for logging.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.HashMap;

public class FeeListBean implements Serializable{
	/**
	 * All ids and times are primitives that read 0 until set.
	 */
	private long id;
	private long customer_id;
	private long owner_uid;
	private long create_uid;
	private long approve_id;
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
	/**
	 * approve_status is an int code and approve_id a long id; this class gives neither value a
	 * meaning.
	 */
	private int approve_status;
	private long insert_time;
	/**
	 * customer_name is stored independently of customer_id; nothing here keeps the two consistent.
	 */
	private String customer_name;

	/** 额外的标题 */
	private HashMap<String, Object> option_title;

	public long getApprove_id() {
		return approve_id;
	}

	public int getApprove_status() {
		return approve_status;
	}

	public long getCreate_uid() {
		return create_uid;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public String getCustomer_name() {
		return customer_name;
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

	public long getId() {
		return id;
	}

	public long getInsert_time() {
		return insert_time;
	}

	/**
	 * Returns the map itself, typed as HashMap rather than Map, so callers can change its entries
	 * in place and the setter must be given a HashMap.
	 */
	public HashMap<String, Object> getOption_title() {
		return option_title;
	}

	public long getOwner_uid() {
		return owner_uid;
	}

	public void setApprove_id(long approve_id) {
		this.approve_id = approve_id;
	}

	public void setApprove_status(int approve_status) {
		this.approve_status = approve_status;
	}

	public void setCreate_uid(long create_uid) {
		this.create_uid = create_uid;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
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

	public void setId(long id) {
		this.id = id;
	}

	public void setInsert_time(long insert_time) {
		this.insert_time = insert_time;
	}

	public void setOption_title(HashMap<String, Object> option_title) {
		this.option_title = option_title;
	}

	public void setOwner_uid(long owner_uid) {
		this.owner_uid = owner_uid;
	}

	/**
	 * Prints option_title through HashMap.toString, so its entries appear in the map's iteration
	 * order, which is not fixed.
	 */
	@Override
	public String toString() {
		return "FeeListBean{" +
				"id=" + id +
				", customer_id=" + customer_id +
				", owner_uid=" + owner_uid +
				", create_uid=" + create_uid +
				", approve_id=" + approve_id +
				", fee_number='" + fee_number + '\'' +
				", fee_type=" + fee_type +
				", fee_description='" + fee_description + '\'' +
				", fee_money='" + fee_money + '\'' +
				", fee_time=" + fee_time +
				", approve_status=" + approve_status +
				", insert_time=" + insert_time +
				", customer_name='" + customer_name + '\'' +
				", option_title=" + option_title +
				'}';
	}
}
