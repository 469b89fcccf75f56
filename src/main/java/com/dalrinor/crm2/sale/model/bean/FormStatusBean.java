/*
 * Serializable pair of a form id and an is_show flag, read through isShow and written through
 * setIsShow rather than through accessors named after the field.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class FormStatusBean implements Serializable{
	private long form_id;
	private boolean is_show;

	public long getForm_id() {
		return form_id;
	}

	public boolean isShow() {
		return is_show;
	}

	public void setForm_id(long form_id) {
		this.form_id = form_id;
	}

	public void setIsShow(boolean is_show) {
		this.is_show = is_show;
	}
}
