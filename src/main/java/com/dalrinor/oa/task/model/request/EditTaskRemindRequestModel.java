/*
 * Request body for changing an existing reminder, which it addresses by id rather than by task and
 * user, with new time, model and type values.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

public class EditTaskRemindRequestModel extends RequestModel {
	/**
	 * All four fields are primitives, so any field left unset reads as 0.
	 */
	private long id;
	private long remind_time;
	private int remind_model;
	private int remind_type;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public int getRemind_type() {
		return remind_type;
	}

	public void setRemind_type(int remind_type) {
		this.remind_type = remind_type;
	}
}
