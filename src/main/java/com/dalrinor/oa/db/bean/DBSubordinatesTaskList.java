/*
 * Holds one task record in two forms: plain columns plus JSON text columns (actor, follower, file
 * path and remind), and parsed list and object fields built from that JSON. setToDB writes the
 * parsed fields into the JSON columns and fills null defaults, and setToModel parses the JSON
 * columns back into lists and a RemindBean. Nothing keeps the two forms in step on its own, so a
 * setter on one side leaves the other stale until the matching method runs. The inner RemindBean
 * and FilePath classes are the types the JSON is parsed into.
 */
package com.dalrinor.oa.db.bean;

import com.dalrinor.common.bean.FilePath;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 我下属的的任务
 */
public class DBSubordinatesTaskList implements java.io.Serializable {

    /**
     * The only field the one-argument constructor sets; every other field then starts null.
     */
    private Long task_id;          // 任务id
    private Long uid;
    private String title;              // 名字   任务名称
    /**
     * JSON array text of actor_uids, filled by setToDB and parsed back by setToModel; changing
     * either side alone leaves the other stale.
     */
    private String actor_uids_json;
    /**
     * JSON array text of follow_uids, kept in step with the list by the same two methods as
     * actor_uids_json.
     */
    private String follow_uids_json;
    private Long principal;            // 负责人
    private Long insert_time;          // 时间
    private Long update_time;
    private Integer comment_nums;      // 评论数
    private Integer is_expire;         // 过期
    private Integer is_delay;          // 延期
    private Integer is_lock;           // 锁定
    /**
     * JSON array text of file_path; setToModel parses it into inner FilePath objects.
     */
    private String file_path_json;
    /**
     * setToDB replaces a null description with an empty string.
     */
    private String description;        // 描述
    private Integer status;            // 状态
    private Integer priority;          // 等级
    /**
     * setToDB replaces a null start_time with 0, so after that call 0 also stands for a value that
     * was null; end_time is handled the same way.
     */
    private Long start_time;           // 开始时间
    private Long end_time;             // 截止时间
    private Integer action_type;
    private Long action_time;
    private Long log_nums;             // 日志数
    private Integer is_follow;         // 是否关注
    private Integer is_delete;         // 是否删除
    /**
     * JSON object text of remind; when remind serializes to the text "null", setToDB stores an
     * empty string here rather than "[]".
     */
    private String remind_json;

    /**
     * Parsed form of actor_uids_json; no constructor sets it, so it stays null until setToModel or
     * setActor_uids fills it.
     */
    private ArrayList<String> actor_uids;
    private ArrayList<String> follow_uids;
    private ArrayList<FilePath> file_path;
    /**
     * Parsed form of remind_json, reached through getRemindBean and setRemindBean rather than a
     * getRemind pair.
     */
    private RemindBean remind;



    public DBSubordinatesTaskList() {
    }

    public DBSubordinatesTaskList(Long task_id) {
        this.task_id = task_id;
    }

    /**
     * Takes stored column values only, with file_path_json after is_lock and remind_json last; the
     * four parsed fields stay null until setToModel runs.
     */
    public DBSubordinatesTaskList(Long task_id, Long uid, String title, String actor_uids_json, String follow_uids_json,
                                  Long principal, Long insert_time, Long update_time, Integer comment_nums, Integer is_expire,
                                  Integer is_delay, Integer is_lock ,String file_path_json, String description, Integer status, Integer priority,
                                  Long start_time, Long end_time, Integer action_type, Long action_time, Long log_nums,
                                  Integer is_follow, Integer is_delete, String remind_json) {
        this.task_id = task_id;
        this.uid = uid;
        this.title = title;
        this.actor_uids_json = actor_uids_json;
        this.follow_uids_json = follow_uids_json;
        this.principal = principal;
        this.insert_time = insert_time;
        this.update_time = update_time;
        this.comment_nums = comment_nums;
        this.is_expire = is_expire;
        this.is_delay = is_delay;
        this.is_lock = is_lock;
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

    public RemindBean getRemindBean() {
        return remind;
    }

    public void setRemindBean(RemindBean remindBean) {
        this.remind = remindBean;
    }

    /**
     * Serializes each parsed field into its JSON column, then fills null defaults for four other
     * fields. Each field is serialized twice, once for the test and once for the stored value.
     * Example: a null actor_uids serializes to the text "null", so actor_uids_json becomes "[]"; a
     * null remind gives "" instead; a list of two uids stores whatever text the serializer returns
     * for it.
     */
    public void setToDB() {
        setActor_uids_json(JsonUtils.serialize(actor_uids).equals("null") ? "[]" : JsonUtils.serialize(actor_uids));
        setFollow_uids_json(JsonUtils.serialize(follow_uids).equals("null") ? "[]" : JsonUtils.serialize(follow_uids));
        setFile_path_json(JsonUtils.serialize(file_path).equals("null") ? "[]" : JsonUtils.serialize(file_path));
        setRemind_json(JsonUtils.serialize(remind).equals("null") ? "" : JsonUtils.serialize(remind));
        // These defaults only replace null; a value that is present, even 0 or an empty string, is
        // written back unchanged.
        setIs_follow(getIs_follow() == null ? 0 : getIs_follow());
        // For the Long fields the int 0 is widened to long and boxed, so end_time becomes 0L; the
        // getter on the right side only runs when the value is non-null.
        setEnd_time(getEnd_time() == null ? 0 : getEnd_time());
        setStart_time(getStart_time() == null ? 0 : getStart_time());
        setDescription(getDescription() == null ? "" : getDescription());
    }

    /**
     * Parses the four JSON columns into actor_uids, follow_uids, file_path and remind, overwriting
     * whatever those fields held; it supplies no empty-list default, so the result for null or
     * empty text is whatever JsonUtils.deserialize returns.
     */
    public void setToModel() {
        ArrayList<String> actor = new ArrayList<>();
        // The type passed is the raw ArrayList class taken from an empty list, so no element type
        // reaches the parser and the cast to ArrayList<String> is unchecked; follow_uids below is
        // parsed the same way.
        setActor_uids((ArrayList<String>) JsonUtils.deserialize(actor_uids_json, (Type) actor.getClass()));
        ArrayList<String> follow = new ArrayList<>();
        setFollow_uids((ArrayList<String>) JsonUtils.deserialize(follow_uids_json, (Type) follow.getClass()));
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so the parser is
        // told to build FilePath elements instead of being given only the raw list type.
        Type listType = new TypeToken<ArrayList<FilePath>>(){}.getType();
        setFile_path((ArrayList<FilePath>) JsonUtils.deserialize(file_path_json, listType));
        // After setToDB saw a null remind, remind_json holds an empty string, and what this
        // returns for it depends on JsonUtils.deserialize.
        setRemindBean(JsonUtils.deserialize(remind_json, RemindBean.class));
    }

    /**
     * Reminder settings parsed from remind_json; as a non-static inner class each instance is tied
     * to an enclosing DBSubordinatesTaskList, and its primitive fields start at 0 until set.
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
     * One attached file entry parsed from file_path_json; inside this class the name FilePath
     * means this member class, which shadows the single-type import of
     * com.dalrinor.common.bean.FilePath.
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

}
