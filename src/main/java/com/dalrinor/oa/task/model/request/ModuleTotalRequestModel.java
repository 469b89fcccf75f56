/*
 * Holds the query values for a status count: one subordinate id as a long, a status type and a
 * module type string.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

/**
 * 根据模块获取任务状态数量请求数据模型
 *
 */
public class ModuleTotalRequestModel extends RequestModel {
	private long under_uids;
	private int status_type;
	/**
	 * Stays null until setModule_type is called.
	 */
	private String module_type;

	public long getUnder_uids() {
		return under_uids;
	}

	public void setUnder_uids(long under_uids) {
		this.under_uids = under_uids;
	}

	public int getStatus_type() {
		return status_type;
	}

	public void setStatus_type(int status_type) {
		this.status_type = status_type;
	}

	public String getModule_type() {
		return module_type;
	}

	public void setModule_type(String module_type) {
		this.module_type = module_type;
	}

}
