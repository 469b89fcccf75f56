/*
 * Gathers the values for a new task and addresses them to the bare task module path with no
 * suffix. Every field is a reference type and starts out null, while the nested Relation holds a
 * target id and an int target type. Setters take primitives and box them into the fields, and
 * several getters unbox them again, so those getters must only be called after their setters.
 */
package com.dalrinor.workspace.task2.model.request;

import com.dalrinor.core.model.http.entity.BasicRequest;
import com.dalrinor.form.model.FormRemind;
import com.dalrinor.workspace.task.util.TaskHelper;

import java.util.List;
import java.util.Map;

public class TaskAddRequestModel extends BasicRequest {
    private List<Long> actor_uids;
    /**
     * Free-form values keyed by string; the setter keeps the caller's map by reference, so later
     * edits to that map show through.
     */
    private Map<String,Object> custom_fields;
    private String description;
    /**
     * Start and end times are kept as plain strings, and nothing here checks their format.
     */
    private String end_time;
    /**
     * Files travel as one string here, not as a list.
     */
    private String files;
    private String name;
    private Long parent_id;
    private Long principal;
    private Integer priority;
    private Long project_id;
    private Relation relation;
    private FormRemind remind;
    private Long stage_id;
    private String start_time;
    private List<Long> tag_ids;

    @Override
    public String getHttpRequestPath() {
        // Returns the module name unchanged, the same path TaskIncrementRequestModel returns; only
        // the fields tell the two requests apart.
        return TaskHelper.getTaskModuleName();
    }

    public List<Long> getActor_uids() {
        return actor_uids;
    }

    public Map<String, Object> getCustom_fields() {
        return custom_fields;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFiles() {
        return files;
    }

    public String getName() {
        return name;
    }

    /**
     * Unboxes the Long field, so it throws NullPointerException if setParent_id was never called;
     * getPrincipal, getPriority, getProject_id and getStage_id behave the same way.
     */
    public long getParent_id() {
        return parent_id;
    }

    public long getPrincipal() {
        return principal;
    }

    public int getPriority() {
        return priority;
    }

    public long getProject_id() {
        return project_id;
    }

    public Relation getRelation() {
        return relation;
    }

    public FormRemind getRemind() {
        return remind;
    }

    public long getStage_id() {
        return stage_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public List<Long> getTag_ids() {
        return tag_ids;
    }

    public void setActor_uids(List<Long> actor_uids) {
        this.actor_uids = actor_uids;
    }

    public void setCustom_fields(Map<String, Object> custom_fields) {
        this.custom_fields = custom_fields;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxes the primitive into the Long field, so once set the value cannot be put back to null
     * through this setter.
     */
    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setPrincipal(long principal) {
        this.principal = principal;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProject_id(long project_id) {
        this.project_id = project_id;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    public void setRemind(FormRemind remind) {
        this.remind = remind;
    }

    public void setStage_id(long stage_id) {
        this.stage_id = stage_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTag_ids(List<Long> tag_ids) {
        this.tag_ids = tag_ids;
    }

    /**
     * Points the task at another object by target_id with an int target_type alongside; both are
     * primitives, so unset values read as 0.
     */
    public static class Relation {
        private long target_id;
        private int target_type;

        public long getTarget_id() {
            return target_id;
        }

        public int getTarget_type() {
            return target_type;
        }

        public void setTarget_id(long target_id) {
            this.target_id = target_id;
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }
    }
}
