/*
 * Holds a report in two forms: object fields (content entries, DBFormField rules and a Relation)
 * and matching JSON strings in content_json, content_rule_json and content_task_json. setToDB
 * fills the three strings from the objects, and setToModel parses them back. Whichever side was
 * changed last must be synced with the matching call before the other side is read. Everything
 * else is plain getters and setters, with nullable wrapper types for ids, times and flags and
 * primitive counters for comments, reads and likes.
 */
package com.dalrinor.workspace.report.model.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.common.relation.Relation;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes both the object fields and the JSON strings, so Content, DBFormField
 * and Relation must be Serializable for that to succeed.
 */
public class DBMyReport implements Serializable {

    /**
     * These wrapper fields can be null, unlike the int counters below, which default to 0.
     */
    private Long id;
    private Long uid;
    private Long report_time;
    private Long normal_end_time;
    private Long writeup_end_time;
    private Integer status;
    private Integer is_read;
    private Long insert_time;   //插入的时间
    private Integer type;   //定制化，非定制化
    private Integer is_underling;   //是否是下属：0是，1不是
    private Integer is_other;   //是否代发：0是，1不是
    private Long real_report_time;   //实际汇报时间
    private ArrayList<Long> send_user;
    private ArrayList<Content> content;
    private ArrayList<DBFormField> content_rule;
    /**
     * Stored under the name relation but exposed through getContent_task and setContent_task, and
     * serialized into content_task_json.
     */
    private Relation relation;
    private int comment_num;
    private int read_num;
    private int like_num;
    /**
     * These strings mirror content, content_rule and relation. They change through their own
     * setters or through setToDB, and setToModel parses them back.
     */
    private String content_json;
    private String content_rule_json;
    private String content_task_json;

    /**
     * One content entry with field name, id, input size, order, title and value. Gson matches JSON
     * keys to these field names when parsing content_json, so renaming a field changes which keys
     * it reads and writes.
     */
    public static class Content implements Serializable{
        private String field_name;
        private long   id;
        private long   input_size;
        private int    order;
        private String title;
        private String value;

        public String getField_name() {
            return field_name;
        }

        public long getId() {
            return id;
        }

        public long getInput_size() {
            return input_size;
        }

        public int getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInput_size(long input_size) {
            this.input_size = input_size;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

    public int getComment_num() {
        return comment_num;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getContent_json() {
        return content_json;
    }

    public ArrayList<DBFormField> getContent_rule() {
        return content_rule;
    }

    public String getContent_rule_json() {
        return content_rule_json;
    }

    public Relation getContent_task() {
        return relation;
    }

    public String getContent_task_json() {
        return content_task_json;
    }

    public Long getId() {
        return id;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public Integer getIs_other() {
        return is_other;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public Integer getIs_underling() {
        return is_underling;
    }

    public int getLike_num() {
        return like_num;
    }

    public Long getNormal_end_time() {
        return normal_end_time;
    }

    public int getRead_num() {
        return read_num;
    }

    public Long getReal_report_time() {
        return real_report_time;
    }

    public Long getReport_time() {
        return report_time;
    }

    public ArrayList<Long> getSend_user() {
        return send_user;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Long getUid() {
        return uid;
    }

    public Long getWriteup_end_time() {
        return writeup_end_time;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public void setContent_json(String content_json) {
        this.content_json = content_json;
    }

    public void setContent_rule(ArrayList<DBFormField> content_rule) {
        this.content_rule = content_rule;
    }

    public void setContent_rule_json(String content_rule_json) {
        this.content_rule_json = content_rule_json;
    }

    public void setContent_task(Relation relation) {
        this.relation = relation;
    }

    public void setContent_task_json(String content_task_json) {
        this.content_task_json = content_task_json;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public void setIs_other(Integer is_other) {
        this.is_other = is_other;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public void setIs_underling(Integer is_underling) {
        this.is_underling = is_underling;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setNormal_end_time(Long normal_end_time) {
        this.normal_end_time = normal_end_time;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public void setReal_report_time(Long real_report_time) {
        this.real_report_time = real_report_time;
    }

    public void setReport_time(Long report_time) {
        this.report_time = report_time;
    }

    public void setSend_user(ArrayList<Long> send_user) {
        this.send_user = send_user;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A list that serializes to the text null is stored as [], and the relation as an empty
     * string. For example, a null content becomes [], which setToModel later parses into an empty
     * list rather than null.
     */
    public void setToDB(){
        this.setContent_json(JsonUtils.serialize(this.content).equals("null")?"[]":JsonUtils.serialize(this.content));
        this.setContent_rule_json(JsonUtils.serialize(this.content_rule).equals("null")?"[]":JsonUtils.serialize(this.content_rule));
        // An empty string here makes setToModel skip the relation, so the field keeps its current
        // value instead of being parsed.
        this.setContent_task_json(JsonUtils.serialize(this.relation).equals("null")?"":JsonUtils.serialize(this.relation));
    }

    /**
     * Each string is parsed only when it is non-null and non-empty, so an empty content_task_json
     * leaves relation unchanged. Any exception the parser throws on malformed JSON propagates to
     * the caller.
     */
    public void setToModel(){
        if (this.content_json != null && !this.content_json.equals("")){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Content objects rather than maps. Gson creates an ArrayList for a List type, which
            // the cast relies on.
            Type type = new TypeToken<List<DBMyReport.Content>>(){}.getType();
            this.setContent((ArrayList<DBMyReport.Content>) gson.fromJson(this.content_json, type));
        }
        if (this.content_rule_json != null && !this.content_rule_json.equals("")){
            Gson gson = new Gson();
            Type type = new TypeToken<List<DBFormField>>(){}.getType();
            // Same pattern as content, parsing into DBFormField items.
            this.setContent_rule((ArrayList<DBFormField>) gson.fromJson(this.content_rule_json, type));
        }
        if (this.content_task_json != null && !this.content_task_json.equals("")){
            // The Relation is parsed through JsonUtils rather than through Gson directly; this
            // TypeToken has no generic parameter and just yields the Relation type.
            Type stringStringMap = new TypeToken<Relation>(){}.getType();
            this.setContent_task((Relation) JsonUtils.deserialize(this.content_task_json,stringStringMap));
        }
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setWriteup_end_time(Long writeup_end_time) {
        this.writeup_end_time = writeup_end_time;
    }

}
