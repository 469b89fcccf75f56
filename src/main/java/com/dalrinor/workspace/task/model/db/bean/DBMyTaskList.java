/*
 * Holds one task record in two forms that serialization carries together. The first form is flat
 * columns, where the uid lists, attachments, reminder and relation are JSON strings. The second is
 * object fields holding the same data as lists, a RemindBean and a Relation. Each setter changes
 * only its own form: setToDB copies the object form into the JSON columns and fills defaults, and
 * setToModel parses the columns back into objects. So setToDB must run before the columns are read
 * after object edits, and setToModel must run before the object getters are used on a record
 * filled through its columns.
 */
package com.dalrinor.workspace.task.model.db.bean;

import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DBMyTaskList implements Serializable {
    /**
     * 任务id
     */
    private Long task_id;
    /**
     *创建人的id
     */
    private Long uid;
    /**
     *标题
     */
    private String title;
    /**
     *执行人的uid  这个要用json转化为arraylist
     */
    private String actor_uids_json;
    /**
     * 关注人的id
     */
    private String follow_uids_json;
    /**
     * 被指派人的id
     */
    private Long principal;
    /**
     * 创建时间
     */
    private Long insert_time;
    /**
     * 开始时间
     */
    private Long start_time;
    /**
     * 结束时间
     */
    private Long end_time;
    /**
     * 任务状态
     *          状态:   1:未完成 2:已完成 3:进行中 4:暂停 5:取消 6:延期
     */
    private Integer status;
    /**
     * 是否过期
     */
    private Integer is_expire;
    /**
     * 完成时间
     */
    private Long finish_time;
    /**
     * 是否关注
     */
    private Integer is_follow;
    /**
     * 更新时间
     */
    private Long update_time;
    /**
     * 操作类型
     */
    private Integer action_type;
    /**
     * 操作时间
     */
    private Long action_time;
    /**
     * 优先级
     */
    private Integer priority;
    /**
     * 附件
     */
    private String file_path_json;
    /**
     * 描述
     */
    private String description;
    /**
     * 关联详情
     */
    private String relation_json;
    /**
     * 是否删除
     */
    private Integer is_delete=0;


    /**
     * 日志数量
     */
    private Long log_nums;
    /**
     * 评论数量
     */
    private Integer comment_nums;
    /**
     * 是否延期
     */
    private Integer is_delay;
    /**
     * 是否锁定
     */
    private Integer is_lock;
    /**
     * 是否阅读
     */
    private Integer is_read;

    /**
     * JSON of remind after setToDB, or empty text when there is no reminder; setToModel parses it
     * back into remind.
     */
    private String remind_json;

    /**
     * Object form of file_path_json, with FilePath elements.
     */
    private ArrayList<FilePath> file_path;

    /**
     * Exposed as getRemindBean/setRemindBean rather than getRemind, and mirrored by remind_json.
     */
    private RemindBean remind;
    /**
     * Object forms of actor_uids_json and follow_uids_json; the two forms agree only after setToDB
     * or setToModel has run.
     */
    private ArrayList<String> actor_uids;
    private ArrayList<String> follow_uids;
    /**
     * Object form of relation_json.
     */
    private Relation relation;

   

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

    /**
     * Holds the codes 1 to 6 listed on the field, which TaskStatusEnum.statusOf maps to constants.
     */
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
     * is_delete starts at 0 on a new instance, while every other field of this class starts null.
     */
    public Integer getIs_delete(){
        return this.is_delete;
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

    public String getRelation_json() {
        return relation_json;
    }

    public void setRelation_json(String relation_json) {
        this.relation_json = relation_json;
    }

    /**
     * Returns the stored list itself, so changes to it show up in this record but not in
     * actor_uids_json until setToDB runs.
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

    /**
     * Like the uid lists, this is the stored list itself and stays independent of file_path_json
     * until setToDB.
     */
    public ArrayList<FilePath> getFile_path() {
        return file_path;
    }

    public void setFile_path(ArrayList<FilePath> file_path) {
        this.file_path = file_path;
    }

    public RemindBean getRemindBean() {
        return remind;
    }

    public void setRemindBean(RemindBean remind) {
        this.remind = remind;
    }

    public Relation getRelation() {
        return relation;
    }

    public void setRelation(Relation relation) {
        this.relation = relation;
    }

    /**
     * Whenever the serializer yields the text null, the list columns get "[]". For example, with
     * actor_uids unset, actor_uids_json becomes "[]", while a set list is stored as the
     * serializer's output. Non-null values are serialized twice, once for the test and once for
     * the stored result.
     */
    public void setToDB(){
        setActor_uids_json(JsonUtils.serialize(actor_uids).equals("null")?"[]":JsonUtils.serialize(actor_uids));
        setFollow_uids_json(JsonUtils.serialize(follow_uids).equals("null")?"[]":JsonUtils.serialize(follow_uids));
        setFile_path_json(JsonUtils.serialize(file_path).equals("null")?"[]":JsonUtils.serialize(file_path));
        // Unlike the list columns, a missing reminder, and likewise a missing relation below, is
        // stored as empty text.
        setRemind_json(JsonUtils.serialize(remind).equals("null")?"":JsonUtils.serialize(remind));
        // A missing follow flag, start time or end time becomes 0, and a missing description
        // becomes empty text. Other nullable fields, such as status or priority, stay null.
        setIs_follow(getIs_follow() == null? 0:getIs_follow());
        setEnd_time(getEnd_time() == null? 0:getEnd_time());
        setStart_time(getStart_time() == null? 0:getStart_time());
        setDescription(getDescription() == null? "":getDescription());
        setRelation_json(JsonUtils.serialize(relation).equals("null")?"":JsonUtils.serialize(relation));
    }

    /**
     * Overwrites all five object fields from their JSON columns, dropping any object edits not yet
     * written by setToDB. The uid lists use the plain ArrayList class as target type, whereas
     * file_path passes a TypeToken so its elements are built as FilePath objects.
     */
    public void setToModel(){
        setActor_uids((ArrayList) JsonUtils.deserialize(getActor_uids_json(), (Type) new ArrayList<String>().getClass()));
        setFollow_uids((ArrayList) JsonUtils.deserialize(getFollow_uids_json(), (Type) new ArrayList<String>().getClass()));
        setFile_path((ArrayList) JsonUtils.deserialize(getFile_path_json(), new TypeToken<ArrayList<FilePath>>(){}.getType()));
        // Uses the plain RemindBean and Relation classes as target types, and the result replaces
        // remind and relation even when the column text is empty.
        setRemindBean(JsonUtils.deserialize(getRemind_json(),RemindBean.class));
        setRelation(JsonUtils.deserialize(getRelation_json(),Relation.class));
    }


    /**
     * One reminder entry as stored inside remind_json. Its numeric fields are primitives and so
     * start at 0, unlike the boxed fields of the outer class.
     */
    public static class RemindBean implements Serializable {
        private int id;
        private long remind_time;
        private int remind_type;
        private int remind_model;
        private int status;
        private List<String> remind_uids;//提醒人员id
        private String remind_content;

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

        /**
         * Returns the stored list, not a copy.
         */
        public List<String> getRemind_uids() {
            return remind_uids;
        }

        public void setRemind_uids(List<String> remind_uids) {
            this.remind_uids = remind_uids;
        }

        public String getRemind_content() {
            return remind_content;
        }

        public void setRemind_content(String remind_content) {
            this.remind_content = remind_content;
        }
    }
}
