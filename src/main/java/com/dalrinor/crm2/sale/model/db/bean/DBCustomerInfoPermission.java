/*
 * Carries a permission entry (id, title, form_id) whose field list exists in two forms: the JSON
 * string fieldsString and the parsed List<String> fields. Each getter fills its own form from the
 * other the first time it is read and caches the result. The two forms stay in step only until one
 * of them is set directly.
 */
package com.dalrinor.crm2.sale.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.JSONUtils;

import java.io.Serializable;
import java.util.List;

public class DBCustomerInfoPermission implements Serializable {
	private Long id;
	private String title;
	private Long form_id;
	private String fieldsString;
	private List<String> fields;

	public DBCustomerInfoPermission() {
	}

	/**
	 * Parses fieldsString through JSONUtils on the first call and caches the list. Once fields is
	 * non-null, a later setFieldsString is no longer reflected here.
	 */
	public List<String> getFields() {
		if(fields == null){
			fields = JSONUtils.fromJson(fieldsString,
					new TypeToken<List<String>>(){}.getType());
		}
		return fields;
	}

	/**
	 * Serialises fields to JSON only while fieldsString is null. After setFields, an earlier
	 * non-null string is still returned unchanged.
	 */
	public String getFieldsString() {
		if(fieldsString == null){
			fieldsString = JSONUtils.toJson(fields);
		}
		return fieldsString;
	}

	public Long getForm_id() {
		return form_id;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setFields(List<String> fields) {
		this.fields = fields;
	}

	public void setFieldsString(String fieldsString) {
		this.fieldsString = fieldsString;
	}

	public void setForm_id(Long form_id) {
		this.form_id = form_id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public DBCustomerInfoPermission(Long id) {
		this.id = id;
	}
	/**
	 * Takes the JSON string form only, so fields stays null until getFields parses it.
	 */
	public DBCustomerInfoPermission(Long id, String title, Long form_id, String fieldsString) {
		this.id = id;
		this.title = title;
		this.form_id = form_id;
		this.fieldsString = fieldsString;
	}

}
