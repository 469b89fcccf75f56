/*
 * Holds one payment-received record as plain fields with getters and setters, and turns it into a
 * string-keyed map through toMap. It also answers two yes/no questions from approve_status alone.
 * Setters store values without any check, and every accessor reads or writes exactly one field.
 * toMap and the two status checks read the fields at call time, so a value only shows in their
 * result once its setter has run. Accessor names mix camel-case and underscored forms, but map
 * keys always use the underscored field names.
 */
package com.dalrinor.crm.bean;

import java.util.HashMap;

/**
 * 回款的实体类 
 */

public class ReceiveMoney {
	/** Id */
	private int id;
	/** 订单id */
	private int order_id;
	/** 客户id */
	private int customer_id;
	/** 回款金额 */
	private double recive_money_amount;
	/** 是否删除 */
	private int is_delete;
	/** 支付类型 */
	private int pay_type;
	/** 回款账户 */
	private String recive_account;
	/** 关联审批id */
	private int approve_id;
	/** 审批状态 */
	private int approve_status;
	/** 备注 */
	private String comment;
	/** 付款账户 */
	private String pay_account;
	/**
	 * These four have no descriptive comment. Being primitives, they stay 0 until their setters
	 * run.
	 */
	private long insert_time;
	private long update_time;
	private int create_uid;
	private int update_uid;
	/** 回款时间 */
	private long recive_money_time;
	/** 本订单的第几次回款 */
	private int recive_count;
	/** 回款附件 */
	private String files;
	/**
	 * These three accessor pairs keep the underscored field name after get/set, unlike the
	 * camel-case pairs below. So bean-style property names taken from the getters come in two
	 * different forms.
	 */
	public long getRecive_money_time() {
		return recive_money_time;
	}
	public void setRecive_money_time(long recive_money_time) {
		this.recive_money_time = recive_money_time;
	}
	public int getRecive_count() {
		return recive_count;
	}
	public void setRecive_count(int recive_count) {
		this.recive_count = recive_count;
	}
	public String getFiles() {
		return files;
	}
	public void setFiles(String files) {
		this.files = files;
	}
	public int getId() {
		return id;
	}
	public void setId( int id ) {
		this.id = id ;
	}
	public int getOrderId() {
		return order_id;
	}
	public void setOrderId( int order_id ) {
		this.order_id = order_id ;
	}
	public int getCustomerId() {
		return customer_id;
	}
	public void setCustomerId( int customer_id ) {
		this.customer_id = customer_id ;
	}
	public double getReciveMoneyAmount() {
		return recive_money_amount;
	}
	public void setReciveMoneyAmount( double recive_money_amount ) {
		this.recive_money_amount = recive_money_amount ;
	}
	public int getIsDelete() {
		return is_delete;
	}
	public void setIsDelete( int is_delete ) {
		this.is_delete = is_delete ;
	}
	public int getPayType() {
		return pay_type;
	}
	public void setPayType( int pay_type ) {
		this.pay_type = pay_type ;
	}
	public String getReciveAccount() {
		return recive_account;
	}
	public void setReciveAccount( String recive_account ) {
		this.recive_account = recive_account ;
	}
	public int getApproveId() {
		return approve_id;
	}
	public void setApproveId( int approve_id ) {
		this.approve_id = approve_id ;
	}
	public int getApproveStatus() {
		return approve_status;
	}
	public void setApproveStatus( int approve_status ) {
		this.approve_status = approve_status ;
	}
	public String getComment() {
		return comment;
	}
	public void setComment( String comment ) {
		this.comment = comment ;
	}
	public String getPayAccount() {
		return pay_account;
	}
	public void setPayAccount( String pay_account ) {
		this.pay_account = pay_account ;
	}
	public long getInsertTime() {
		return insert_time;
	}
	public void setInsertTime( long insert_time ) {
		this.insert_time = insert_time ;
	}
	public long getUpdateTime() {
		return update_time;
	}
	public void setUpdateTime( long update_time ) {
		this.update_time = update_time ;
	}
	public int getCreateUid() {
		return create_uid;
	}
	public void setCreateUid( int create_uid ) {
		this.create_uid = create_uid ;
	}
	public int getUpdateUid() {
		return update_uid;
	}
	public void setUpdateUid( int update_uid ) {
		this.update_uid = update_uid ;
	}
	
	/**
	 * Builds a new HashMap on each call, so changing the returned map never changes this object.
	 * All 18 fields go in once under their underscored names. Primitives are boxed: ints become
	 * Integer, longs become Long and the amount becomes Double. The three String fields go in as
	 * they are, and HashMap accepts null as a value. Iterating the map does not follow the put
	 * order.
	 */
	public HashMap<String,Object> toMap(){
		HashMap<String,Object> receiveMoneyMap = new HashMap<>();
		receiveMoneyMap.put("id",id);
		receiveMoneyMap.put("customer_id",customer_id);
		receiveMoneyMap.put("order_id",order_id);
		receiveMoneyMap.put("approve_id",approve_id);
		receiveMoneyMap.put("recive_money_amount",recive_money_amount);
		receiveMoneyMap.put("recive_money_time",recive_money_time);
		receiveMoneyMap.put("insert_time",insert_time);
		receiveMoneyMap.put("update_time",update_time);
		receiveMoneyMap.put("recive_account",recive_account);
		receiveMoneyMap.put("pay_account",pay_account);
		receiveMoneyMap.put("pay_type",pay_type);
		receiveMoneyMap.put("recive_count",recive_count);
		receiveMoneyMap.put("approve_status",approve_status);
		receiveMoneyMap.put("is_delete",is_delete);
		receiveMoneyMap.put("create_uid",create_uid);
		receiveMoneyMap.put("update_uid",update_uid);
		receiveMoneyMap.put("comment",comment);
		receiveMoneyMap.put("files",files);
		return receiveMoneyMap;
	}

	/**
	 * True only when approve_status is 1 or 3. Any other value gives false, including the default
	 * 0 of a fresh object.
	 */
	public boolean isEdit() {
		return approve_status == 1 || approve_status == 3;
	}
	/**
	 * True only for exactly 2. The values accepted here and by isEdit never overlap: for example,
	 * a status of 3 makes isEdit true and this method false.
	 */
	public boolean isAllowRevoke() {
		return approve_status == 2;
	}

	/**
	 * String fields are wrapped in single quotes, so a null prints as 'null'.
	 */
	@Override
	public String toString() {
		return "ReceiveMoney{" +
				"id=" + id +
				", order_id=" + order_id +
				", customer_id=" + customer_id +
				", recive_money_amount=" + recive_money_amount +
				", is_delete=" + is_delete +
				", pay_type=" + pay_type +
				", recive_account='" + recive_account + '\'' +
				", approve_id=" + approve_id +
				", approve_status=" + approve_status +
				", comment='" + comment + '\'' +
				", pay_account='" + pay_account + '\'' +
				", insert_time=" + insert_time +
				", update_time=" + update_time +
				", create_uid=" + create_uid +
				", update_uid=" + update_uid +
				'}';
	}
}
