package com.dalrinor.common.comment.bean;

import com.dalrinor.common.bean.FilePath;
import java.io.Serializable;
import java.util.List;

/**
 * A comment; reply_uid is the member replied to, 0 for a plain comment.
 */
public class CommentListResponseModel implements Serializable {
    private long id;
    private long uid;
    private String content;
    private long reply_uid;
    private long insert_time;
    private List<FilePath> file_info;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getReply_uid() {
        return reply_uid;
    }

    public void setReply_uid(long reply_uid) {
        this.reply_uid = reply_uid;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public void setInsert_time(long insert_time) {
        this.insert_time = insert_time;
    }

    public List<FilePath> getFile_info() {
        return file_info;
    }

    public void setFile_info(List<FilePath> file_info) {
        this.file_info = file_info;
    }
}
