package com.dalrinor.oa.db.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Entity mapped to table "DBTASK_LOG_LIST".
 */
public class DBTaskLogList {

    private String _id;
    private Long task_id;
    private String task_title;
    private Long uid;
    private String uname;
    private Integer log_type;
    private Integer operation_type;
    private String content_json;
    private Long insert_time;
    private Integer action_type;
    private Long action_time;

    // KEEP FIELDS - put your custom fields here
    private Content content;
    // KEEP FIELDS END

    public DBTaskLogList() {
    }

    public DBTaskLogList(String _id, Long task_id, String task_title, Long uid, String uname, Integer log_type, Integer operation_type, String content_json, Long insert_time, Integer action_type, Long action_time) {
        this._id = _id;
        this.task_id = task_id;
        this.task_title = task_title;
        this.uid = uid;
        this.uname = uname;
        this.log_type = log_type;
        this.operation_type = operation_type;
        this.content_json = content_json;
        this.insert_time = insert_time;
        this.action_type = action_type;
        this.action_time = action_time;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public Long getTask_id() {
        return task_id;
    }

    public void setTask_id(Long task_id) {
        this.task_id = task_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Integer getLog_type() {
        return log_type;
    }

    public void setLog_type(Integer log_type) {
        this.log_type = log_type;
    }

    public Integer getOperation_type() {
        return operation_type;
    }

    public void setOperation_type(Integer operation_type) {
        this.operation_type = operation_type;
    }

    public String getContent_json() {
        return content_json;
    }

    public void setContent_json(String content_json) {
        this.content_json = content_json;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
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

    // KEEP METHODS - put your custom methods here
    public Content getContent() {
        return content;
    }

    /** Writes the log content into its JSON column. */
    public void setToDB() {
        setContent_json(new Gson().toJson(content));
    }

    /** Reads the log content back from its JSON column. */
    public void setToModel() {
        if (!TextUtils.isEmpty(content_json)) {
            content = new Gson().fromJson(content_json, Content.class);
        }
    }

    /** What the log entry is about: the new text, or the id of the item it names. */
    public static class Content {
        private String text;
        private String tid;

        public String getText() {
            return text;
        }

        public String getTid() {
            return tid;
        }
    }
    // KEEP METHODS END

}
