/*
 * Serializable fee record with id, number, type, description, amount, time, customer id, owner and
 * approval status, read and written through plain accessors and printed by toString. Unlike the
 * other fee beans, it keeps the number as an int and the amount as a double.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class FeeSingleBean implements Serializable{
	/**
	 * id and fee_time read as 0 until set.
	 */
	private long id;
	/**
	 * 回款编号
	 */
	private int fee_number;

	/** 类型 */
	private int fee_type;

	/**
	 * 回款说明
	 */
	private String fee_description;

	/**
	 * 计划回款金额
	 */
	private double fee_money;

	/**
	 * 计划回款日期
	 */
	private long fee_time;

	/**
	 * 客户ID
	 */
	private long customer_id;

	/**
	 * 负责人
	 */
	private long owner_uid;

	/**
	 * 审批状态
	 */
	private int approve_status;

	public int getApprove_status() {
		return approve_status;
	}

	public long getCustomer_id() {
		return customer_id;
	}

	public String getFee_description() {
		return fee_description;
	}

	/**
	 * Returns a double, so amounts carry binary floating-point rounding; for example 0.1 + 0.2
	 * sums to 0.30000000000000004.
	 */
	public double getFee_money() {
		return fee_money;
	}

	/**
	 * An int fee number holds no leading zeros or letters: text such as "0042" has to be parsed to
	 * 42 before it can be stored.
	 */
	public int getFee_number() {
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

	public long getOwner_uid() {
		return owner_uid;
	}

	public void setApprove_status(int approve_status) {
		this.approve_status = approve_status;
	}

	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}

	public void setFee_description(String fee_description) {
		this.fee_description = fee_description;
	}

	public void setFee_money(double fee_money) {
		this.fee_money = fee_money;
	}

	public void setFee_number(int fee_number) {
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

	public void setOwner_uid(long owner_uid) {
		this.owner_uid = owner_uid;
	}

	@Override
	public String toString() {
		return "FeeSingleBean{" +
				"id=" + id +
				", fee_number=" + fee_number +
				", fee_type=" + fee_type +
				", fee_description='" + fee_description + '\'' +
				", fee_money=" + fee_money +
				", fee_time=" + fee_time +
				", customer_id=" + customer_id +
				", owner_uid=" + owner_uid +
				", approve_status=" + approve_status +
				'}';
	}
}
