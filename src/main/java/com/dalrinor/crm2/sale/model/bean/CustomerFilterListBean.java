/*
 * Wraps one page of CommonFilterBean rows with a total count and an identity value.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class CustomerFilterListBean implements Serializable {

	/**
	 * Not initialised, unlike the list in ContactFilterListBean, so it is null until assigned.
	 */
	public List<CommonFilterBean>  list;
	public int total_count;
	public long identity;

	@Override
	public String toString() {
		return "CustomerFilterListBean{" +
				"list=" + list +
				", total_count=" + total_count +
				", identity=" + identity +
				'}';
	}
}
