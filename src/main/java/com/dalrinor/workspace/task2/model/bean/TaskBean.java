package com.dalrinor.workspace.task2.model.bean;

import com.dalrinor.form.model.FormRemind;

import java.util.List;
import java.util.Map;

public class TaskBean {

    private Long id;
    private String name;
    private int status;
    private Long create_uid;
    private Long create_time;
    private Long principal;
    private List<Long> actor_uids;
    private List<ParentUserBean> parent_task_users;
    private Long parent_id;
    private String parent_name;
    private String project_name;
    private long project_form_id;
    private long project_principal;
    private List<Long> project_actor_uids;
    private Integer priority;
    private Long start_time;
    private Long end_time;
    private FormRemind remind;
    private String description;
    private String files;
    private Long project_id;
    private Long stage_id;
    private String stage_name;
    private Long finish_time;
    private int is_follow;
    private int comment_nums;
    private int log_nums;
    private ChildTasksBean child_tasks;
    private Map<String, Object> custom_fields;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public Long getPrincipal() {
        return principal;
    }

    public List<Long> getActor_uids() {
        return actor_uids;
    }

    public List<ParentUserBean> getParent_task_users() {
        return parent_task_users;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public long getProject_form_id() {
        return project_form_id;
    }

    public long getProject_principal() {
        return project_principal;
    }

    public List<Long> getProject_actor_uids() {
        return project_actor_uids;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public Long getFinish_time() {
        return finish_time;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getComment_nums() {
        return comment_nums;
    }

    public int getLog_nums() {
        return log_nums;
    }

    public ChildTasksBean getChild_tasks() {
        return child_tasks;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public static class ChildTasksBean {

        private List<TaskSubBean> doing;
        private List<TaskSubBean> finished;

        public List<TaskSubBean> getDoing() {
            return doing;
        }

        public List<TaskSubBean> getFinished() {
            return finished;
        }
    }
}
