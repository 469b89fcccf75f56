package com.dalrinor.workspace.task2.model.db.bean;

/**
 * Entity mapped to table "DBTASK".
 */
public class DBTask {

    private Long id;
    private String name;
    private Long create_uid;
    private String actor_uids_json;
    private Integer is_follow;
    private Long principal;
    private Integer priority;
    private Long start_time;
    private Long end_time;
    private Long finish_time;
    private Long parent_id;
    private String tag_ids_json;
    private String description;
    private Long create_time;
    private Long update_time;
    private Long project_id;
    private Long stage_id;
    private Integer status;
    private String remind_json;
    private Integer finish_task_total;
    private Integer task_total;

    public DBTask() {
    }

    public DBTask(Long id) {
        this.id = id;
    }

    public DBTask(Long id, String name, Long create_uid, String actor_uids_json, Integer is_follow, Long principal, Integer priority, Long start_time, Long end_time, Long finish_time, Long parent_id, String tag_ids_json, String description, Long create_time, Long update_time, Long project_id, Long stage_id, Integer status, String remind_json, Integer finish_task_total, Integer task_total) {
        this.id = id;
        this.name = name;
        this.create_uid = create_uid;
        this.actor_uids_json = actor_uids_json;
        this.is_follow = is_follow;
        this.principal = principal;
        this.priority = priority;
        this.start_time = start_time;
        this.end_time = end_time;
        this.finish_time = finish_time;
        this.parent_id = parent_id;
        this.tag_ids_json = tag_ids_json;
        this.description = description;
        this.create_time = create_time;
        this.update_time = update_time;
        this.project_id = project_id;
        this.stage_id = stage_id;
        this.status = status;
        this.remind_json = remind_json;
        this.finish_task_total = finish_task_total;
        this.task_total = task_total;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public String getActor_uids_json() {
        return actor_uids_json;
    }

    public void setActor_uids_json(String actor_uids_json) {
        this.actor_uids_json = actor_uids_json;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

    public Long getPrincipal() {
        return principal;
    }

    public void setPrincipal(Long principal) {
        this.principal = principal;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Long getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(Long finish_time) {
        this.finish_time = finish_time;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public String getTag_ids_json() {
        return tag_ids_json;
    }

    public void setTag_ids_json(String tag_ids_json) {
        this.tag_ids_json = tag_ids_json;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Long getProject_id() {
        return project_id;
    }

    public void setProject_id(Long project_id) {
        this.project_id = project_id;
    }

    public Long getStage_id() {
        return stage_id;
    }

    public void setStage_id(Long stage_id) {
        this.stage_id = stage_id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemind_json() {
        return remind_json;
    }

    public void setRemind_json(String remind_json) {
        this.remind_json = remind_json;
    }

    public Integer getFinish_task_total() {
        return finish_task_total;
    }

    public void setFinish_task_total(Integer finish_task_total) {
        this.finish_task_total = finish_task_total;
    }

    public Integer getTask_total() {
        return task_total;
    }

    public void setTask_total(Integer task_total) {
        this.task_total = task_total;
    }

}
