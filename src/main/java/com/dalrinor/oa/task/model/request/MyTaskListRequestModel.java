/*
 * Carries the query for a task list: the paging values identity, increment type and limit, plus
 * module type and status type filters.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

/**
 * 根据业务获取任务列表请求数据模型
 * 
 *
 */
public class MyTaskListRequestModel extends RequestModel {
	/**
	 * With no constructor, every numeric field starts at 0 and module_type starts at null until
	 * its setter runs.
	 */
	private long identity;
	private int increment_type;
	private int limit;
	private String module_type;
	private int status_type;


	public long getIdentity() {
		return identity;
	}

	public void setIdentity(long identity) {
		this.identity = identity;
	}

	public int getIncrement_type() {
		return increment_type;
	}

	public void setIncrement_type(int increment_type) {
		this.increment_type = increment_type;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getModule_type() {
		return module_type;
	}

	public void setModule_type(String module_type) {
		this.module_type = module_type;
	}

	public int getStatus_type() {
		return status_type;
	}

	public void setStatus_type(int status_type) {
		this.status_type = status_type;
	}


}
