/*
 * Holds one stored row of scalar columns plus two JSON text columns, content_json and
 * content_rule_json, each paired with a typed list, content and content_rule. setToDB copies the
 * lists into the text columns before the row is written. setToModel parses the text columns back
 * into the lists after the row is read, so callers must run the matching method before using
 * either side. like_num, read_num, comment_num and send_user have no text column and neither
 * conversion touches them, so only their setters fill them.
 */
package com.dalrinor.oa.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 汇报数据实体
 */
public class DBMyReport implements Serializable {
    private Long id;
    private Long uid;
    private Long report_time;
    private Long real_report_time;
    private Integer type;
    /**
     * Text form of content. Each setToDB call replaces it entirely, so it matches content only
     * right after setToDB or after loading from storage.
     */
    private String content_json;
    /**
     * Text form of content_rule, kept in step with that list the same way content_json is kept
     * with content.
     */
    private String content_rule_json;
    private Integer status;
    private Long insert_time;
    private Long normal_end_time;
    private Long writeup_end_time;
    private Integer is_other;
    private Integer is_underling;
    private Integer is_read;

    /**
     * These are primitive ints, so they read 0 until set; no constructor assigns them.
     */
    private int like_num;
    private int read_num;
    private int comment_num;
    /**
     * setToDB writes this nowhere, so it exists only in memory.
     */
    private ArrayList<Long> send_user;
    /**
     * Stays null after every constructor; setToModel fills it only when content_json is non-empty.
     */
    private ArrayList<Content> content;
    private ArrayList<DBCustomDetail> content_rule;

    /**
     * Assigns only the column fields and leaves the list fields null, so call setToModel before
     * reading content or content_rule.
     */
    public DBMyReport(Long id, Long uid, Long report_time, Long real_report_time,
            Integer type, String content_json, String content_rule_json,
            Integer status, Long insert_time, Long normal_end_time,
            Long writeup_end_time, Integer is_other, Integer is_underling,
            Integer is_read) {
        this.id = id;
        this.uid = uid;
        this.report_time = report_time;
        this.real_report_time = real_report_time;
        this.type = type;
        this.content_json = content_json;
        this.content_rule_json = content_rule_json;
        this.status = status;
        this.insert_time = insert_time;
        this.normal_end_time = normal_end_time;
        this.writeup_end_time = writeup_end_time;
        this.is_other = is_other;
        this.is_underling = is_underling;
        this.is_read = is_read;
    }

    public DBMyReport() {
    }

    /**
     * Builds an instance that carries only the key; every other object field is null.
     */
    public DBMyReport(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getReport_time() {
        return this.report_time;
    }

    public void setReport_time(Long report_time) {
        this.report_time = report_time;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent_json() {
        return this.content_json;
    }

    public void setContent_json(String content_json) {
        this.content_json = content_json;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getInsert_time() {
        return this.insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Long getNormal_end_time() {
        return this.normal_end_time;
    }

    public void setNormal_end_time(Long normal_end_time) {
        this.normal_end_time = normal_end_time;
    }

    public Long getWriteup_end_time() {
        return this.writeup_end_time;
    }

    public void setWriteup_end_time(Long writeup_end_time) {
        this.writeup_end_time = writeup_end_time;
    }

    public Integer getIs_other() {
        return this.is_other;
    }

    public void setIs_other(Integer is_other) {
        this.is_other = is_other;
    }

    public Integer getIs_underling() {
        return this.is_underling;
    }

    public void setIs_underling(Integer is_underling) {
        this.is_underling = is_underling;
    }

    public Integer getIs_read() {
        return this.is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public Long getReal_report_time() {
        return real_report_time;
    }

    public void setReal_report_time(Long real_report_time) {
        this.real_report_time = real_report_time;
    }

    public String getContent_rule_json() {
        return content_rule_json;
    }

    public void setContent_rule_json(String content_rule_json) {
        this.content_rule_json = content_rule_json;
    }

    public ArrayList<Long> getSend_user() {
        return send_user;
    }

    public void setSend_user(ArrayList<Long> send_user) {
        this.send_user = send_user;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public void setContent(ArrayList<Content> content) {
        this.content = content;
    }

    public ArrayList<DBCustomDetail> getContent_rule() {
        return content_rule;
    }

    public void setContent_rule(ArrayList<DBCustomDetail> content_rule) {
        this.content_rule = content_rule;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    /**
     * Serializes both lists into their text columns, calling the serializer twice per list: once
     * for the test and once for the stored value. When the serializer returns the literal text
     * null, "[]" is stored instead. For example, content == null gives content_json "[]" rather
     * than "null".
     */
    public void setToDB() {
        setContent_json(JsonUtils.serialize(content).equals("null") ? "[]" : JsonUtils.serialize(content));
        setContent_rule_json(JsonUtils.serialize(content_rule).equals("null") ? "[]" : JsonUtils.serialize(content_rule));
    }

    /**
     * Parses each text column with a fresh Gson and a TypeToken that carries the element type, so
     * elements come back as Content and DBCustomDetail objects. A null or empty string skips that
     * column, and its list keeps whatever value it had; it is not reset.
     */
    public void setToModel() {
        if (content_json != null && !content_json.equals("")) {
            ArrayList<Content> listconent = new Gson().fromJson(content_json, new TypeToken<List<Content>>() {
            }.getType());
            setContent(listconent);
        }
        if (content_rule_json != null && !content_rule_json.equals("")) {
            ArrayList<DBCustomDetail> listCustomDetail = new Gson().fromJson(content_rule_json, new TypeToken<List<DBCustomDetail>>() {
            }.getType());
            setContent_rule(listCustomDetail);
        }
    }

    /**
     * Describes one element of the content array. Gson matches JSON keys to these field names, so
     * the keys inside content_json must be id, title, field_name, input_size, order and value.
     */
    public class Content implements Serializable {
        private long id;
        private String title;
        private String field_name;
        private long input_size;
        /**
         * Primitive fields read 0 in an instance where they were never set.
         */
        private int order;
        private String value;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public long getInput_size() {
            return input_size;
        }

        public void setInput_size(long input_size) {
            this.input_size = input_size;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
