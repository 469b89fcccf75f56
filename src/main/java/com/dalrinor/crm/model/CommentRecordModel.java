/*
 * Declares asynchronous comment operations keyed by an activity or record id, each reporting
 * through an OnLoadDataResultListener; the Service-suffixed pair mirrors addComment and
 * getComments for a separate service variant.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.db.bean.DBCRMComment;

import java.util.List;

public interface CommentRecordModel {
    void addComment(int actvId, int tocommentid, String content, OnLoadDataResultListener<DBCRMComment> receiver);

    void getComments(int actvId, OnLoadDataResultListener<List<DBCRMComment>> resultListener);
    void getCommentsByRecord(int recordId, OnLoadDataResultListener<List<DBCRMComment>> resultListener);

    void addCommentService(int actvId, int tocommentid, String content, OnLoadDataResultListener<DBCRMComment> receiver);

    void getCommentsService(int actvId, OnLoadDataResultListener<List<DBCRMComment>> resultListener);

}
