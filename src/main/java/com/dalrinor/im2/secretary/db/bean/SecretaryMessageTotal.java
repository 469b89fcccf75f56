package com.dalrinor.im2.secretary.db.bean;

/**
 * The newest notice and the count of one kind of secretary notice; the id is made from the
 * notify type and the module type.
 */
public class SecretaryMessageTotal {

    public SecretaryMessageTotal() {
    }

    public SecretaryMessageTotal(String id, Integer notify_type, Integer module_type, String title, String content, Integer total, Long timestamp) {
        this.id = id;
        this.notify_type = notify_type;
        this.module_type = module_type;
        this.title = title;
        this.content = content;
        this.total = total;
        this.timestamp = timestamp;
    }

    private String id;
    private Integer notify_type;
    private Integer module_type;
    private String title;
    private String content;
    private Integer total;
    private Long timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(Integer notify_type) {
        this.notify_type = notify_type;
    }

    public Integer getModule_type() {
        return module_type;
    }

    public void setModule_type(Integer module_type) {
        this.module_type = module_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
