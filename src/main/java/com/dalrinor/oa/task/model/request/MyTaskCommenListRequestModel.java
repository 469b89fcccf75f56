/*
 * Carries paging values for a task's comment list: identity, increment type and limit. The task id
 * is set by the constructor.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.BasicRequestModel;

/**
 * 任务页面评论列表请求数据模型
 *
 */
public class MyTaskCommenListRequestModel extends BasicRequestModel {
	private String task_id;
	/**
	 * identity, increment_type and limit stay 0 until they are set, since the constructor sets
	 * only task_id.
	 */
	private long identity;
	private int increment_type;
	private int limit;

	public MyTaskCommenListRequestModel(String task_id){
		this.task_id=task_id;
	}

	public String getTask_id() {
		return task_id;
	}

	public void setTask_id(String task_id) {
		this.task_id = task_id;
	}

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

}
