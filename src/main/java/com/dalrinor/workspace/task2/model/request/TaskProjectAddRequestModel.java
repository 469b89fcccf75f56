package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;

/**
 * 新建项目：项目表单的字段与模板 id。
 */
public class TaskProjectAddRequestModel extends BasicRequest {

    private String name;
    private List<Long> actor_uids;
    private Long principal;
    private String description;
    private String files;
    private long template_id;

    @Override
    public String getHttpRequestPath() {
        return TaskHelper.getTaskModuleName() + "/project";
    }

    public void setPrincipal(long principal) {
        this.principal = principal;
    }

    public void setTemplate_id(long template_id) {
        this.template_id = template_id;
    }
}
