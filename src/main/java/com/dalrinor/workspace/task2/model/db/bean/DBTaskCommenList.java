package com.dalrinor.workspace.task2.model.db.bean;

import android.text.TextUtils;

import com.dalrinor.common.bean.FilePath;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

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

    // KEEP FIELDS - put your custom fields here
    private List<FilePath> file_info;
    // KEEP FIELDS END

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

    // KEEP METHODS - put your custom methods here
    public List<FilePath> getFile_info() {
        return file_info;
    }

    /** Writes the attachment list into its JSON column. */
    public void setToDB() {
        setFile_info_str(new Gson().toJson(file_info));
    }

    /** Reads the attachment list back from its JSON column. */
    public void setToModel() {
        if (!TextUtils.isEmpty(file_info_str)) {
            file_info = new Gson().fromJson(file_info_str, new TypeToken<List<FilePath>>() {
            }.getType());
        }
    }
    // KEEP METHODS END

}
