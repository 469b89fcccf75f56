/*
 * Request carrying a reminder for one task to the "/Task/Remind" path under the API base URL.
 * EditTaskRemindRequestModel builds the same path. This class sends task_id, time, content, target
 * user ids and remind_model. The edit request instead sends id and adds remind_type.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

public class AddTaskRemindRequestModel extends BasicRequest {

    private long task_id;
    private long remind_time;
    private String remind_content;
    /**
     * The setter keeps the caller's list object itself, so later changes to that list show up
     * here; the field stays null until set.
     */
    private List<String> remind_uids;
    private int remind_model;

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public long getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(long remind_time) {
        this.remind_time = remind_time;
    }

    public List<String> getRemind_uids() {
        return remind_uids;
    }

    public void setRemind_uids(List<String> remind_uids) {
        this.remind_uids = remind_uids;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public int getRemind_model() {
        return remind_model;
    }

    public void setRemind_model(int remind_model) {
        this.remind_model = remind_model;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Remind";
    }
}
