/*
 * Describes one filter entry: the module and form it belongs to, the field_name it filters on, its
 * order and whether it is a system entry. It is a plain serializable bean. The Integer codes
 * module, filter_module and view_module are stored as given, with no range check, and any field
 * not set stays null.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import java.io.Serializable;

public class DBFilter implements Serializable {
	protected Long id;//主键
	protected Integer module;//模块
	/**
	 * Integer code kept separate from module; nothing here checks or relates the two values.
	 */
	protected Integer filter_module;
	protected String field_name;//字段名称
	protected Integer order;//排序
	protected Boolean is_system;//是否系统
	protected Integer view_module;
	protected Long form_id;//那个表单

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public DBFilter() {
	}

	public String getField_name() {
		return field_name;
	}

	public Integer getFilter_module() {
		return filter_module;
	}

	public Long getForm_id() {
		return form_id;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIs_system() {
		return is_system;
	}

	public Integer getModule() {
		return module;
	}

	public Integer getOrder() {
		return order;
	}

	public Integer getView_module() {
		return view_module;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public void setFilter_module(Integer filter_module) {
		this.filter_module = filter_module;
	}

	public void setForm_id(Long form_id) {
		this.form_id = form_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIs_system(Boolean is_system) {
		this.is_system = is_system;
	}

	public void setModule(Integer module) {
		this.module = module;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setView_module(Integer view_module) {
		this.view_module = view_module;
	}

	/**
	 * Sets only the primary key and leaves the rest null.
	 */
	public DBFilter(Long id) {
		this.id = id;
	}
	/**
	 * Assigns all eight fields in declaration order. module, filter_module, order and view_module
	 * are all Integer, so a misplaced argument among them compiles without error.
	 */
	public DBFilter(Long id, Integer module, Integer filter_module, String field_name, Integer order, Boolean is_system, Integer view_module, Long form_id) {
		this.id = id;
		this.module = module;
		this.filter_module = filter_module;
		this.field_name = field_name;
		this.order = order;
		this.is_system = is_system;
		this.view_module = view_module;
		this.form_id = form_id;
	}

}
