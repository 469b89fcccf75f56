/*
 * Carries one incremental sync of single expressions: DBExpression lists to update and insert, ids
 * to delete and a max_identity, each behind a getter and setter.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.List;

public class ChatExpressionResponse extends BasicResponse {
    /**
     * None of the three lists is initialised, so each getter returns null until its setter runs;
     * check for null before iterating.
     */
    private List<Long> delete;
    private List<DBExpression> insert;
    private long max_identity;
    private List<DBExpression> update;

    public List<Long> getDelete() {
        return delete;
    }

    public List<DBExpression> getInsert() {
        return insert;
    }

    public long getMax_identity() {
        return max_identity;
    }

    public List<DBExpression> getUpdate() {
        return update;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }

    public void setInsert(List<DBExpression> insert) {
        this.insert = insert;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public void setUpdate(List<DBExpression> update) {
        this.update = update;
    }
}
