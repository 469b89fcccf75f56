package com.dalrinor.workspace.oa.model.bean;

import com.dalrinor.common.bean.FilePath;

import java.util.List;

/**
 * One comment on an approval.
 */
public class ApproverCommentListResponseModel {

    private long id;
    private long uid;
    private long to_uid;
    private String content;
    private long insert_time;
    private List<FilePath> file_info;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getTo_uid() {
        return to_uid;
    }

    public String getContent() {
        return content;
    }

    public long getInsert_time() {
        return insert_time;
    }

    public List<FilePath> getFile_info() {
        return file_info;
    }
}
