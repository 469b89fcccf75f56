/*
 * Carries an identity number with two lists: insert holds Expression objects and delete holds
 * Integer values.
 */
package com.dalrinor.im2.model.http.request.response;

import com.dalrinor.im2.model.bean.Expression;

import java.util.List;

public class ChatExpressionResponse {
    /**
     * Defaults to 0 when setIdentity is never called.
     */
    private long identity;
    /**
     * Neither list is initialized, so both getters return null until a setter runs, and toString
     * then prints "null" for them.
     */
    private List<Expression> insert;
    private List<Integer> delete;

    public long getIdentity() {
        return identity;
    }

    public void setIdentity(long identity) {
        this.identity = identity;
    }

    public List<Expression> getInsert() {
        return insert;
    }

    public void setInsert(List<Expression> insert) {
        this.insert = insert;
    }

    public List<Integer> getDelete() {
        return delete;
    }

    public void setDelete(List<Integer> delete) {
        this.delete = delete;
    }

    @Override
    public String toString() {
        return "ChatExpressionResponse{" +
                "identity=" + identity +
                ", insert=" + insert +
                ", delete=" + delete +
                '}';
    }
}
