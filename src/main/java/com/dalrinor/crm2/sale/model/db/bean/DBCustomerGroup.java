/*
 * Holds one customer group's name, order, description, is_system flag, group_type and uid as a
 * serializable bean, and copies them into a CustomerGroupModel through transformDBToModel. No
 * field is validated or defaulted, so every wrapper field stays null until a setter or the
 * seven-argument constructor fills it.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;

import java.io.Serializable;

public class DBCustomerGroup implements Serializable {
	protected Long id;
	protected String name;
	protected Integer order;
	protected String description;
	protected Boolean is_system;
	protected Integer group_type;
	protected Long uid;


	public DBCustomerGroup() {
	}

	public String getDescription() {
		return description;
	}

	public Integer getGroup_type() {
		return group_type;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIs_system() {
		return is_system;
	}

	public String getName() {
		return name;
	}

	public Integer getOrder() {
		return order;
	}

	public Long getUid() {
		return uid;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setGroup_type(Integer group_type) {
		this.group_type = group_type;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIs_system(Boolean is_system) {
		this.is_system = is_system;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	/**
	 * Builds a new CustomerGroupModel by assigning each of the seven fields directly to the
	 * model's fields. Nulls pass through unchanged, and reference values are shared with this bean
	 * rather than copied.
	 */
	public CustomerGroupModel transformDBToModel(){
		CustomerGroupModel model = new CustomerGroupModel();
		model.id = id;
		model.name = name;
		model.order = order;
		model.description = description;
		model.is_system = is_system;
		model.group_type = group_type;
		model.uid = uid;
		return model;
	}

	/**
	 * Sets only id and leaves every other field null.
	 */
	public DBCustomerGroup(Long id) {
		this.id = id;
	}
	/**
	 * Assigns all seven fields in declaration order.
	 */
	public DBCustomerGroup(Long id, String name, Integer order, String description, Boolean is_system, Integer group_type, Long uid) {
		this.id = id;
		this.name = name;
		this.order = order;
		this.description = description;
		this.is_system = is_system;
		this.group_type = group_type;
		this.uid = uid;
	}
}
