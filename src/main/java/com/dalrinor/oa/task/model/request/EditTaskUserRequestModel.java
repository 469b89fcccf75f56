/*
 * Carries a task id and the list of user ids for it. The constructor sets both, and the list is
 * kept by reference, not copied.
 */
package com.dalrinor.oa.task.model.request;

import com.dalrinor.common.http.request.RequestModel;

import java.util.ArrayList;

/**
 * 任务页面修改参与人请求数据模型
 *
 */
public class EditTaskUserRequestModel extends RequestModel {
	private long task_id;
	private ArrayList<String> uids;

	/**
	 * Stays 0 unless setType is called, since the constructor does not set it.
	 */
	private int type;
	public EditTaskUserRequestModel(long task_id,ArrayList<String> uids){
		this.task_id=task_id;
		this.uids=uids;
	}

	public long getTask_id() {
		return task_id;
	}

	public void setTask_id(long task_id) {
		this.task_id = task_id;
	}

	public ArrayList<String> getUids() {
		return uids;
	}

	public void setUids(ArrayList<String> uids) {
		this.uids = uids;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
