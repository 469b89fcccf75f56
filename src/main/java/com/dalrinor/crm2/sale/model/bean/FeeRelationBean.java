/*
 * Serializable summary of a fee with its id, number, creator, insert time, type code, owner,
 * approval status and amount as text, plus a nested OptionTitleBean holding a fee-type name. The
 * outer fields have plain getters and setters, while option_title has none here, so within this
 * class it is reached only through toString.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class FeeRelationBean implements Serializable{
	private long id;
	/**
	 * 回款编号
	 */
	private String fee_number;

	/**
	 * 回款创建人
	 */
	private long create_uid;

	/**
	 * 回款创建时间
	 */
	private long insert_time;

	/** 类型 */
	private int fee_type;

	/**
	 * 归属人
	 */
	private long owner_uid;

	/**
	 * 回款审批结果
	 */
	private int approve_status;

	/** 金额 */
	private String fee_money;

	/** 额外的标题 */
	private OptionTitleBean option_title;

	public int getApprove_status() {
		return approve_status;
	}

	public long getCreate_uid() {
		return create_uid;
	}

	public String getFee_money() {
		return fee_money;
	}

	public String getFee_number() {
		return fee_number;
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

	public long getOwner_uid() {
		return owner_uid;
	}

	public void setApprove_status(int approve_status) {
		this.approve_status = approve_status;
	}

	public void setCreate_uid(long create_uid) {
		this.create_uid = create_uid;
	}

	public void setFee_money(String fee_money) {
		this.fee_money = fee_money;
	}

	public void setFee_number(String fee_number) {
		this.fee_number = fee_number;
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

	public void setOwner_uid(long owner_uid) {
		this.owner_uid = owner_uid;
	}

	@Override
	public String toString() {
		// The printed label is FeeWithBC rather than the class name, so log searches for these
		// objects should use that prefix.
		return "FeeWithBC{" +
				"id=" + id +
				", fee_number='" + fee_number + '\'' +
				", create_uid=" + create_uid +
				", insert_time=" + insert_time +
				", fee_type=" + fee_type +
				", owner_uid=" + owner_uid +
				", approve_status=" + approve_status +
				", fee_money='" + fee_money + '\'' +
				", option_title=" + option_title +
				'}';
	}

	/**
	 * Static nested class, so it can be created without an outer FeeRelationBean instance.
	 */
	public static class OptionTitleBean{

		/** 回款类型名称 */
		private String fee_type;

		/**
		 * fee_type here is a String name, while the outer fee_type is an int code.
		 */
		public String getFee_type() {
			return fee_type;
		}

		public void setFee_type(String fee_type) {
			this.fee_type = fee_type;
		}

		@Override
		public String toString() {
			return "OptionTitleBean{" +
					"fee_type='" + fee_type + '\'' +
					'}';
		}
	}
}
