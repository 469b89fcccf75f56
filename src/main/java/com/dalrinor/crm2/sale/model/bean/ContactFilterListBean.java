/*
 * Wraps one page of ContactFilterBean rows, with a total count and an identity value, behind plain
 * getters and setters.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContactFilterListBean implements Serializable {

	/**
	 * Starts as an empty ArrayList, so getList() is non-null until setList is given null.
	 */
	public List<ContactFilterBean>  list = new ArrayList<ContactFilterBean>();
	public int total_count;
	public long identity;
	
	public List<ContactFilterBean> getList() {
		return list;
	}
	public int getTotal_count() {
		return total_count;
	}
	public long getIdentity() {
		return identity;
	}
	public void setIdentity(long identity) {
		this.identity = identity;
	}
	/**
	 * Stores the given reference itself, so later changes to that list show up through getList().
	 */
	public void setList(List<ContactFilterBean> list) {
		this.list = list;
	}
	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
}
