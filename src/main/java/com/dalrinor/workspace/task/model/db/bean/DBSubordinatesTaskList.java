/*
 * Holds one task record in two forms: structured fields (actor and follower id lists, an
 * attachment list, a reminder object) and JSON text copies of them in the *_json fields, next to
 * plain scalar columns. setToDB rebuilds each JSON text field from its structured partner and
 * fills defaults for a few nullable fields. setToModel parses the JSON text back into the
 * structured fields. The two forms do not stay in step by themselves: after changing a list or the
 * reminder, call setToDB before reading the JSON fields, and after loading the JSON fields, call
 * setToModel before using the lists. FilePath and RemindBean are the element types built from the
 * attachment and reminder JSON.
 */
package com.dalrinor.workspace.task.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class DBSubordinatesTaskList implements Serializable {
    private Long task_id;//任务ID
    private Long uid;//当前员工ID
    private String title;//任务的标题

    /**
     * Structured actor id list; actor_uids_json below holds its JSON text, written by setToDB and
     * parsed back by setToModel.
     */
    private ArrayList<String> actor_uids;
    private String actor_uids_json;
    /**
     * Follower ids, paired with follow_uids_json in the same way as the actor fields above.
     */
    private ArrayList<String> follow_uids;
    private String follow_uids_json;

    private Long principal;//负责人的ID
    private Long insert_time;//任务下发的时间
    private Long update_time;//更新时间

    private Integer comment_nums;//评论的条数
    private Integer is_expire;//任务是否过期
    private Integer is_delay;//任务是否延期
    private Integer is_lock;//是否锁定
    /**
     * JSON text of file_path; setToDB writes [] here in place of a serialized null.
     */
    private String file_path_json;//任务的附件
    private ArrayList<FilePath> file_path;
    private String description;//任务描述
    private Integer status;//状态
    private Integer priority;//优先级
    private Long start_time;//开始时间
    private Long end_time;//截止时间
    private Integer action_type;//操作类型
    private Long action_time;//操作时间
    private Long log_nums;//日志条数

    /**
     * setToDB turns a null is_follow into 0, while is_delete gets no such default.
     */
    private Integer is_follow;
    private Integer is_delete;

    /**
     * A single reminder object with remind_json as its text form; unlike the lists, a null
     * reminder is stored as an empty string rather than [].
     */
    private RemindBean remind;
    private String remind_json;

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getActor_uids_json() {
        return actor_uids_json;
    }

    public void setActor_uids_json(String actor_uids_json) {
        this.actor_uids_json = actor_uids_json;
    }

    public String getFollow_uids_json() {
        return follow_uids_json;
    }

    public void setFollow_uids_json(String follow_uids_json) {
        this.follow_uids_json = follow_uids_json;
    }

    public Long getPrincipal() {
        return principal;
    }

    public void setPrincipal(Long principal) {
        this.principal = principal;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public Integer getComment_nums() {
        return comment_nums;
    }

    public void setComment_nums(Integer comment_nums) {
        this.comment_nums = comment_nums;
    }

    public Integer getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(Integer is_expire) {
        this.is_expire = is_expire;
    }

    public Integer getIs_delay() {
        return is_delay;
    }

    public void setIs_delay(Integer is_delay) {
        this.is_delay = is_delay;
    }

    public Integer getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(Integer is_lock) {
        this.is_lock = is_lock;
    }

    public String getFile_path_json() {
        return file_path_json;
    }

    public void setFile_path_json(String file_path_json) {
        this.file_path_json = file_path_json;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Integer getAction_type() {
        return action_type;
    }

    public void setAction_type(Integer action_type) {
        this.action_type = action_type;
    }

    public Long getAction_time() {
        return action_time;
    }

    public void setAction_time(Long action_time) {
        this.action_time = action_time;
    }

    public Long getLog_nums() {
        return log_nums;
    }

    public void setLog_nums(Long log_nums) {
        this.log_nums = log_nums;
    }

    public Integer getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(Integer is_follow) {
        this.is_follow = is_follow;
    }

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

    /**
     * Returns the held list itself, so edits made through it change this object but not
     * actor_uids_json until setToDB runs again.
     */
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
     * Attachment entry built from file_path_json by setToModel. Being a non-static inner class,
     * creating one directly in code needs an enclosing instance, as in outer.new FilePath().
     */
    public class FilePath implements Serializable{

        private int id;
        private String file_name;
        private String file_type;
        private long file_size;
        private int store_type;
        private int origin;
        private String md5;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public long getFile_size() {
            return file_size;
        }

        public void setFile_size(long file_size) {
            this.file_size = file_size;
        }

        public int getStore_type() {
            return store_type;
        }

        public void setStore_type(int store_type) {
            this.store_type = store_type;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }

    /**
     * Reminder entry built from remind_json by setToModel; its fields are primitives, so unlike
     * the outer class's boxed fields they read 0 rather than null when never set.
     */
    public class RemindBean implements Serializable{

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

    /**
     * Accessor pair for the remind field, named RemindBean rather than Remind.
     */
    public RemindBean getRemindBean() {
        return remind;
    }

    public void setRemindBean(RemindBean remind) {
        this.remind = remind;
    }

    /**
     * Copies the structured fields into their JSON text fields and replaces nulls in four scalar
     * fields. Each serialize result is compared with the literal text null; on a match a list
     * field gets [] and the reminder gets an empty string. Serialization runs twice for each
     * value, once for the check and once for the stored text.
     */
    public void setToDB() {
        setActor_uids_json(JsonUtils.serialize(actor_uids).equals("null") ? "[]" : JsonUtils.serialize(actor_uids));
        setFollow_uids_json(JsonUtils.serialize(follow_uids).equals("null") ? "[]" : JsonUtils.serialize(follow_uids));
        setFile_path_json(JsonUtils.serialize(file_path).equals("null") ? "[]" : JsonUtils.serialize(file_path));
        // The reminder is one object, not a list, so its fallback is an empty string rather than
        // [].
        setRemind_json(JsonUtils.serialize(remind).equals("null") ? "" : JsonUtils.serialize(remind));
        // Example: a null start_time becomes 0 and a null description becomes an empty string,
        // while fields already set keep their values. Other nullable fields such as status and
        // priority are left as they are.
        setIs_follow(getIs_follow() == null ? 0 : getIs_follow());
        setEnd_time(getEnd_time() == null ? 0 : getEnd_time());
        setStart_time(getStart_time() == null ? 0 : getStart_time());
        setDescription(getDescription() == null ? "" : getDescription());

    }

    /**
     * Overwrites the structured fields with values parsed from the JSON text fields, so anything
     * set on actor_uids, follow_uids, file_path or remind since the last setToDB is replaced.
     * Scalar fields are not touched.
     */
    public void setToModel() {
        // The raw ArrayList class carries no element type at runtime, so the String element type
        // here rests only on the unchecked cast, not on the parsing.
        setActor_uids((ArrayList<String>) JsonUtils.deserialize(actor_uids_json, (Type) new ArrayList<String>().getClass()));
        setFollow_uids((ArrayList<String>) JsonUtils.deserialize(follow_uids_json, (Type) new ArrayList<String>().getClass()));
        // The anonymous TypeToken subclass captures ArrayList<FilePath> with its type argument, so
        // the parser is told to build FilePath elements.
        setFile_path((ArrayList<FilePath>) JsonUtils.deserialize(file_path_json, new TypeToken<ArrayList<FilePath>>() {
        }.getType()));
        // Parses the text setToDB wrote, which is an empty string when the reminder was null.
        setRemindBean(JsonUtils.deserialize(remind_json, RemindBean.class));
    }
}
