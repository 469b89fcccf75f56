package com.dalrinor.workspace.task.model.request;

import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.workspace.utils.AppUtils2;

import java.util.List;
import java.util.Map;

/**
 * 新建任务
 */
public class AddTaskRequestModel extends BasicRequest {

    private int source;
    private String title;
    private Long principal;
    private List<String> actor_uids;
    private String description;
    private String end_time;
    private Integer priority;
    private List<FilePath> file_path;
    private Relation relation;
    private List<Map<String, Object>> remind;

    @Override
    public String getHttpRequestPath() {
        return AppUtils2.getHttpApiUrl() + "/Task/Task";
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrincipal(Long principal) {
        this.principal = principal;
    }

    public void setActor_uids(List<String> actor_uids) {
        this.actor_uids = actor_uids;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setFile_path(List<FilePath> file_path) {
        this.file_path = file_path;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setRemind(List<Map<String, Object>> remind) {
        this.remind = remind;
    }

    public Long getPrincipal() {
        return principal;
    }

    public List<String> getActor_uids() {
        return actor_uids;
    }

    public List<Map<String, Object>> getRemind() {
        return remind;
    }
}
