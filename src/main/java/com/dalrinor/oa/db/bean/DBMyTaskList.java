/*
 * Holds one stored row of scalar columns plus four text columns that mirror in-memory objects.
 * actor_uids_json, follow_uids_json and file_path_json mirror the lists actor_uids, follow_uids
 * and file_path, and remind_json mirrors a single RemindBean. setToDB writes the objects into the
 * text columns and also turns a null is_follow, start_time, end_time or description into 0 or an
 * empty string. setToModel goes the other way and overwrites all four objects. Both directions go
 * through JsonUtils, and RemindBean is the shape stored in remind_json.
 */
package com.dalrinor.oa.db.bean;

import com.dalrinor.common.bean.FilePath;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * @description 任务数据实体
 */
public class DBMyTaskList implements Serializable {

    private Long task_id;
    private Long uid;
    private String title;
    private String actor_uids_json;
    private String follow_uids_json;
    private Long principal;
    private Long insert_time;
    private Long update_time;
    private Long finish_time;
    private Integer comment_nums;
    private Integer is_expire;
    private Integer is_delay;
    private Integer is_lock;
    private Integer is_read;
    private String file_path_json;
    private String description;
    private Integer status;
    private Integer priority;
    private Long start_time;
    private Long end_time;
    private Integer action_type;
    private Long action_time;
    private Long log_nums;
    private Integer is_follow;
    /**
     * Starts at 0, so the no-arg and key-only constructors give 0. The full constructor overwrites
     * it with its argument, which may be null.
     */
    private Integer is_delete = 0;
    /**
     * Text form of remind. When there is no RemindBean, setToDB stores an empty string here, not
     * "[]".
     */
    private String remind_json;

    /**
     * Declared with String elements, but setToModel parses actor_uids_json with the raw ArrayList
     * class as the target type.
     */
    private ArrayList<String> actor_uids;

    private ArrayList<String> follow_uids;

    private ArrayList<FilePath> file_path;

    /**
     * Reached through getRemindBean and setRemindBean, whose names do not follow the field name.
     */
    private RemindBean remind;

    /**
     * Assigns only the column fields; the four object fields stay null until setToModel runs.
     */
    public DBMyTaskList(Long task_id, Long uid, String title, String actor_uids_json,
            String follow_uids_json, Long principal, Long insert_time, Long update_time,
            Long finish_time, Integer comment_nums, Integer is_expire, Integer is_delay,
            Integer is_lock, Integer is_read, String file_path_json,
            String description, Integer status, Integer priority, Long start_time,
            Long end_time, Integer action_type, Long action_time, Long log_nums,
            Integer is_follow, Integer is_delete, String remind_json) {
        this.task_id = task_id;
        this.uid = uid;
        this.title = title;
        this.actor_uids_json = actor_uids_json;
        this.follow_uids_json = follow_uids_json;
        this.principal = principal;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.finish_time = finish_time;
        this.comment_nums = comment_nums;
        this.is_expire = is_expire;
        this.is_delay = is_delay;
        this.is_lock = is_lock;
        this.is_read = is_read;
        this.file_path_json = file_path_json;
        this.description = description;
        this.status = status;
        this.priority = priority;
        this.start_time = start_time;
        this.end_time = end_time;
        this.action_type = action_type;
        this.action_time = action_time;
        this.log_nums = log_nums;
        this.is_follow = is_follow;
        this.is_delete = is_delete;
        this.remind_json = remind_json;
    }

    /**
     * Leaves every field null except is_delete, which keeps its initial 0.
     */
    public DBMyTaskList() {
    }

    /**
     * Key-only instance; is_delete still starts at 0.
     */
    public DBMyTaskList(Long task_id) {
        this.task_id = task_id;
    }

    public Long getTask_id() {
        return this.task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActor_uids_json() {
        return this.actor_uids_json;
    }

    public void setActor_uids_json(String actor_uids_json) {
        this.actor_uids_json = actor_uids_json;
    }

    public String getFollow_uids_json() {
        return this.follow_uids_json;
    }

    public void setFollow_uids_json(String follow_uids_json) {
        this.follow_uids_json = follow_uids_json;
    }

    public Long getPrincipal() {
        return this.principal;
    }

    public void setPrincipal(Long principal) {
        this.principal = principal;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Long getFinish_time() {
        return this.finish_time;
    }

    public void setFinish_time(Long finish_time) {
        this.finish_time = finish_time;
    }

    public Integer getComment_nums() {
        return this.comment_nums;
    }

    public void setComment_nums(Integer comment_nums) {
        this.comment_nums = comment_nums;
    }

    public Integer getIs_expire() {
        return this.is_expire;
    }

    public void setIs_expire(Integer is_expire) {
        this.is_expire = is_expire;
    }

    public Integer getIs_delay() {
        return this.is_delay;
    }

    public void setIs_delay(Integer is_delay) {
        this.is_delay = is_delay;
    }

    public Integer getIs_lock() {
        return this.is_lock;
    }

    public void setIs_lock(Integer is_lock) {
        this.is_lock = is_lock;
    }

    public Integer getIs_read() {
        return this.is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public String getFile_path_json() {
        return this.file_path_json;
    }

    public void setFile_path_json(String file_path_json) {
        this.file_path_json = file_path_json;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Long getStart_time() {
        return this.start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public Long getEnd_time() {
        return this.end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public Integer getAction_type() {
        return this.action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public Long getAction_time() {
        return this.action_time;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public Long getLog_nums() {
        return this.log_nums;
    }

    public void setLog_nums(Long log_nums) {
        this.log_nums = log_nums;
    }

    public Integer getIs_follow() {
        return this.is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

    /**
     * Can return null when the full constructor received null, despite the 0 initializer.
     */
    public Integer getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(Integer is_delete) {
        this.is_delete = is_delete;
    }

    public String getRemind_json() {
        return remind_json;
    }

    public void setRemind_json(String remind_json) {
        this.remind_json = remind_json;
    }

    public ArrayList<String> getActor_uids() {
        return actor_uids;
    }

    public void setActor_uids(ArrayList<String> actor_uids) {
        this.actor_uids = actor_uids;
    }

    public ArrayList<String> getFollow_uids() {
        return follow_uids;
    }

    public void setFollow_uids(ArrayList<String> follow_uids) {
        this.follow_uids = follow_uids;
    }

    public ArrayList<FilePath> getFile_path() {
        return file_path;
    }

    public void setFile_path(ArrayList<FilePath> file_path) {
        this.file_path = file_path;
    }

    /**
     * These are the only accessors for the remind field; setToDB and setToModel read and write the
     * field directly.
     */
    public RemindBean getRemindBean() {
        return this.remind;
    }

    public void setRemindBean(RemindBean remindBean) {
        this.remind = remindBean;
    }

    public void setToDB() {
        setActor_uids_json(JsonUtils.serialize(actor_uids).equals("null") ? "[]" :
                JsonUtils.serialize(actor_uids));
        setFollow_uids_json(JsonUtils.serialize(follow_uids).equals("null") ? "[]" :
                JsonUtils.serialize(follow_uids));
        setFile_path_json(JsonUtils.serialize(file_path).equals("null") ? "[]" :
                JsonUtils.serialize(file_path));
        setRemind_json(JsonUtils.serialize(remind).equals("null") ? "" :
                JsonUtils.serialize(remind));
        // The mixed int/Integer ternary unboxes its non-null branch, so the null test must come
        // first to avoid unboxing null.
        setIs_follow(getIs_follow() == null ? 0 : getIs_follow());
        setEnd_time(getEnd_time() == null ? 0 : getEnd_time());
        setStart_time(getStart_time() == null ? 0 : getStart_time());
        setDescription(getDescription() == null ? "" : getDescription());
    }

    /**
     * Rebuilds all four objects and overwrites them even when a text column is null or empty; what
     * results then depends on JsonUtils.deserialize. The empty list serves only to supply its
     * runtime class, ArrayList.
     */
    public void setToModel() {
        ArrayList<String> list = new ArrayList<>();
        // The raw ArrayList class carries no element type into the parse, and the cast to
        // ArrayList<String> is unchecked.
        setActor_uids((ArrayList<String>) JsonUtils.deserialize(actor_uids_json, (Type) list.getClass()));
        setFollow_uids((ArrayList<String>) JsonUtils.deserialize(follow_uids_json, (Type) list.getClass()));
        // A TypeToken keeps the generic element type, so file_path elements come back as FilePath
        // objects.
        setFile_path((ArrayList<FilePath>) JsonUtils.deserialize(file_path_json, new TypeToken<ArrayList<FilePath>>() {
        }.getType()));
        // After a setToDB with no reminder, remind_json is "", and what that parses to is left to
        // JsonUtils.deserialize.
        setRemindBean(JsonUtils.deserialize(remind_json, RemindBean.class));
    }

    /**
     * Declared static, so it can be created without an enclosing task. Its fields are primitives,
     * so an unset instance reads 0 everywhere.
     */
    public static class RemindBean implements Serializable {
        private int id;
        private long remind_time;
        private int remind_type;
        private int remind_model;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(long remind_time) {
            this.remind_time = remind_time;
        }

        public int getRemind_type() {
            return remind_type;
        }

        public void setRemind_type(int remind_type) {
            this.remind_type = remind_type;
        }

        public int getRemind_model() {
            return remind_model;
        }

        public void setRemind_model(int remind_model) {
            this.remind_model = remind_model;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
