/*
 * Carries one under_uids String for a subordinate statistics request; it stays null until set.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

/**
 *获得下属任务统计请求数据模型
 *
 */
public class TaskSubordinatesRequestModel extends RequestModel {
	private String under_uids;

	public String getUnder_uids() {
		return under_uids;
	}

	public void setUnder_uids(String under_uids) {
		this.under_uids = under_uids;
	}
}
