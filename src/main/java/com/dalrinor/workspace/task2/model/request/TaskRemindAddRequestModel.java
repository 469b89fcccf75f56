/*
 * Holds the fields for adding a reminder to a task: the task id, reminder text, start timestamp,
 * the uids to remind and a repeat rule, each set through a plain setter. As a BasicRequest
 * subclass it adds only the request path. The path is the same for every reminder, so the task is
 * named only by the task_id field.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.remind.model.bean.RemindRule;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: 添加任务提醒请求Model
 */
public class TaskRemindAddRequestModel extends BasicRequest {

    /** 任务ID */
    private long task_id;
    /** 提醒内容 */
    private String remind_content;
    /** 开始提醒时间戳 */
    private long remind_start_time;
    /** 提醒人员uids 数组 */
    private List<Long> remind_uids;
    /** 重复提醒规则 */
    private RemindRule remind_rule;

    @Override
    public String getHttpRequestPath() {
        // No id is appended, unlike the edit request. With a module name M the path is always
        // "M/remind/", trailing slash included.
        return TaskHelper.getTaskModuleName() + "/remind/";
    }

    public long getTask_id() {
        return task_id;
    }

    public void setTask_id(long task_id) {
        this.task_id = task_id;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public long getRemind_start_time() {
        return remind_start_time;
    }

    public void setRemind_start_time(long remind_start_time) {
        this.remind_start_time = remind_start_time;
    }

    public List<Long> getRemind_uids() {
        return remind_uids;
    }

    public void setRemind_uids(List<Long> remind_uids) {
        this.remind_uids = remind_uids;
    }

    public RemindRule getRemind_rule() {
        return remind_rule;
    }

    public void setRemind_rule(RemindRule remind_rule) {
        this.remind_rule = remind_rule;
    }
}
