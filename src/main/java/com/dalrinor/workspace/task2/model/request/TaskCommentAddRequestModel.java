package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 * 添加任务评论；to_comment_id 不设时为顶层评论。
 */
public class TaskCommentAddRequestModel extends BasicRequest {

    private long relation_id;
    private int relation_type;
    private String content;
    private List<FilePath> file_info;
    private Long to_comment_id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/comment";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRelation_id(long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public void setFile_info(List<FilePath> file_info) {
        this.file_info = file_info;
    }

    public void setTo_comment_id(Long to_comment_id) {
        this.to_comment_id = to_comment_id;
    }
}
