/*
 * Records one praise as a serializable bean linking create_uid to an execution by executive_id and
 * to a customer_id, with insert and update times. It only stores values through its accessors and
 * constructors. No field is defaulted, so unset fields remain null.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBExecutionPraise implements Serializable {
	protected Long id;
	protected Long create_uid;
	protected Long executive_id;
	protected Long customer_id;
	protected Long insert_time;
	protected Long update_time;

	/**
	 * Leaves every field null until the setters are called.
	 */
	public DBExecutionPraise() {
	}

	public Long getCreate_uid() {
		return create_uid;
	}

	public Long getCustomer_id() {
		return customer_id;
	}

	public Long getExecutive_id() {
		return executive_id;
	}

	public Long getId() {
		return id;
	}

	public Long getInsert_time() {
		return insert_time;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public void setCreate_uid(Long create_uid) {
		this.create_uid = create_uid;
	}

	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}

	public void setExecutive_id(Long executive_id) {
		this.executive_id = executive_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInsert_time(Long insert_time) {
		this.insert_time = insert_time;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	/**
	 * Sets only id and leaves the other five fields null.
	 */
	public DBExecutionPraise(Long id) {
		this.id = id;
	}
	/**
	 * All six parameters are Long, so the compiler cannot catch a swapped argument. Callers must
	 * pass id, create_uid, executive_id, customer_id, insert_time and update_time in exactly this
	 * order.
	 */
	public DBExecutionPraise(Long id, Long create_uid, Long executive_id, Long customer_id, Long insert_time, Long update_time) {
		this.id = id;
		this.create_uid = create_uid;
		this.executive_id = executive_id;
		this.customer_id = customer_id;
		this.insert_time = insert_time;
		this.update_time = update_time;
	}
}
