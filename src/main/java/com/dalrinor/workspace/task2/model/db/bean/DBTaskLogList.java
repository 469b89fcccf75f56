/*
 * Holds one task log entry: who created it and when, the operation and the related object, and a
 * content payload. The payload is kept both as JSON text and as a parsed Content object.
 * getContent parses the text on first use, and getContent_json serializes the parsed object when
 * the text is missing.
 */
package com.dalrinor.workspace.task2.model.db.bean;

import com.dalrinor.core.utils.jsonutil.JsonUtils;

import java.io.Serializable;

/**
 * 任务日志
 */
public class DBTaskLogList implements Serializable {
    private Integer log_type;
    private Long create_uid;
    private String username;


    private Integer operation_type;
    private Long relation_id;
    private Integer relation_type;
    private Long create_time;
    private String content_json;
    private Content content;

    /**
     * Unlike the other ids in this class, the entry id is a String.
     */
    private String id;


    /**
     * A non-static inner class, so each instance is tied to an enclosing DBTaskLogList. Its
     * defaults of 0 and empty strings are what the fallback returned by getContent carries.
     */
    public class Content implements Serializable {
        private  long size = 0;
        private  String text = "";
        private String tid = "";
        private String url = "";
        private String type = "";

        public long getSize() {
            return size;
        }

        public String getText() {
            return text;
        }

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Parses content_json once and caches the result in content, so later calls reuse it even
     * after content_json changes. If parsing yields null, a new empty Content is returned on every
     * call and nothing is cached, so changes made through its setters are lost.
     */
    public Content getContent() {
        if (content == null) {
           content = JsonUtils.deserialize(content_json, Content.class);
        }
        if(content == null)
        {
            return new Content();
        }
        return content;
    }

    public String getContent_json()
    {
        if (this.content_json == null)
        {
            // When content is null, its JSON form is the text "null", which is replaced by an
            // empty string. Once stored, the text is reused on later calls and not rebuilt from
            // content.
            content_json = (JsonUtils.serialize(content).equals("null")) ? "" : JsonUtils.serialize(content);
        }
        return content_json;
    }

    public Long getCreate_time() {
        return this.create_time;
    }

    public Long getCreate_uid() {
        return this.create_uid;
    }

    public String getId() {
        return this.id;
    }

    public Integer getLog_type() {
        return this.log_type;
    }

    public Integer getOperation_type() {
        return this.operation_type;
    }

    public Long getRelation_id() {
        return this.relation_id;
    }

    public Integer getRelation_type() {
        return this.relation_type;
    }

    public String getUsername() {
        return this.username;
    }

    public void setContent_json(String content_json) {
        this.content_json = content_json;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setCreate_uid(Long create_uid) {
        this.create_uid = create_uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLog_type(Integer log_type) {
        this.log_type = log_type;
    }

    public void setOperation_type(Integer operation_type) {
        this.operation_type = operation_type;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
