/*
 * Holds the fields for updating an existing task reminder: new text, start timestamp, uids to
 * remind and repeat rule. Unlike the add request, the reminder's own id is carried in the request
 * path rather than a task id. That id must be set before the path is read.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.InvalidParameter;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.remind.model.bean.RemindRule;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 *
 * full-task包: com.dalrinor.workspace.task2.model.request
 * 描述: 更新任务提醒请求Model
 */
public class TaskRemindEditRequestModel extends BasicRequest {

    /** 任务提醒ID */
    @InvalidParameter
    private long id;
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
        // The path is built each time it is read from the current id, so setId must come first.
        // With module name M and id 42 the result is "M/remind/42". If id is never set it stays 0
        // and the path ends in "/remind/0".
        return TaskHelper.getTaskModuleName() + "/remind/" + id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
