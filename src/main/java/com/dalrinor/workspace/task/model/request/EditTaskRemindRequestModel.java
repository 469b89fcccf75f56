/*
 * Request for the "/Task/Remind" path under the API base URL, the same path
 * AddTaskRemindRequestModel builds. It is keyed by id rather than task_id. Besides time, content,
 * target user ids and remind_model, it also carries remind_type.
 */
package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;

public class EditTaskRemindRequestModel extends BasicRequest {
    /**
     * Unlike the add request's task_id, this class names its key just id.
     */
    private long id;
    private long remind_time;
    private int remind_model;
    /**
     * This field has no counterpart in AddTaskRemindRequestModel; as an int it defaults to 0 when
     * never set.
     */
    private int remind_type;
    /**
     * Holds the caller's list itself; it stays null until set.
     */
    private List<String> remind_uids;
    private String remind_content;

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

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Remind";
    }
}
