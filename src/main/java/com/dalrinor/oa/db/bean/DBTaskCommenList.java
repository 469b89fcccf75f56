package com.dalrinor.oa.db.bean;

/**
 * Entity mapped to table "DBTASK_COMMEN_LIST".
 */
public class DBTaskCommenList {

    private Long id;
    private Long uid;
    private Long relation_id;
    private Long to_uid;
    private String content;
    private Long insert_time;
    private Integer relation_type;
    private String file_info_str;

    public DBTaskCommenList() {
    }

    public DBTaskCommenList(Long id) {
        this.id = id;
    }

    public DBTaskCommenList(Long id, Long uid, Long relation_id, Long to_uid, String content, Long insert_time, Integer relation_type, String file_info_str) {
        this.id = id;
        this.uid = uid;
        this.relation_id = relation_id;
        this.to_uid = to_uid;
        this.content = content;
        this.insert_time = insert_time;
        this.relation_type = relation_type;
        this.file_info_str = file_info_str;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getRelation_id() {
        return relation_id;
    }

    public void setRelation_id(Long relation_id) {
        this.relation_id = relation_id;
    }

    public Long getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(Long to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(Long insert_time) {
        this.insert_time = insert_time;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public String getFile_info_str() {
        return file_info_str;
    }

    public void setFile_info_str(String file_info_str) {
        this.file_info_str = file_info_str;
    }

}
