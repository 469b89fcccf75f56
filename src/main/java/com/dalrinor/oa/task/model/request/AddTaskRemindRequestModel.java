/*
 * Request body for adding a task reminder: task id, user id, remind time and remind model. Each
 * value is set through a plain setter on top of RequestModel.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

public class AddTaskRemindRequestModel extends RequestModel {
	private long task_id;
	private long uid;
	private long remind_time;
	/**
	 * Every field is a primitive with no default assigned, so any field left unset reads as 0.
	 */
	private int remind_model;

	public long getTask_id() {
		return task_id;
	}

	public void setTask_id(long task_id) {
		this.task_id = task_id;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getRemind_time() {
		return remind_time;
	}

	public void setRemind_time(long remind_time) {
		this.remind_time = remind_time;
	}

	public int getRemind_model() {
		return remind_model;
	}

	public void setRemind_model(int remind_model) {
		this.remind_model = remind_model;
	}
}
