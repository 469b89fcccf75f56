/*
 * Holds a list of DBCRMComment rows together with two long identity bounds, max_identity and
 * min_identity, returned with that list.
 */
package com.dalrinor.crm.bean;

import com.dalrinor.crm.db.bean.DBCRMComment;

import java.util.List;

public class CommentsResult {

    /**
     * Both bounds stay 0 until set.
     */
    private long max_identity;
    private long min_identity;
    private List<DBCRMComment> comment_list;


    public long getMax_identity() {
        return max_identity;
    }

    public void setMax_identity(long max_identity) {
        this.max_identity = max_identity;
    }

    public long getMin_identity() {
        return min_identity;
    }

    public void setMin_identity(long min_identity) {
        this.min_identity = min_identity;
    }

    /**
     * Returns the stored list itself, which may be null if it was never set.
     */
    public List<DBCRMComment> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<DBCRMComment> comment_list) {
        this.comment_list = comment_list;
    }

    @Override
    public String toString() {
        return "CommentsResult{" +
                "max_identity=" + max_identity +
                ", min_identity=" + min_identity +
                ", comment_list=" + comment_list +
                '}';
    }
}
