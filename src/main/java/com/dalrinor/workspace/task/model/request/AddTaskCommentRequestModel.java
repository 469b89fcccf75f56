package com.dalrinor.workspace.task.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

/**
 * 添加任务评论；to_comment_id 为 0 时是顶层评论。
 */
public class AddTaskCommentRequestModel extends BasicRequest {

    private long task_id;
    private String content;
    private long to_comment_id;

    public AddTaskCommentRequestModel(long task_id, String content) {
        this.task_id = task_id;
        this.content = content;
    }

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Comment";
    }

    public void setTo_comment_id(long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
