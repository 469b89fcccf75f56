/*
 * Serializable holder for an incremental chat fetch: a list of T, a count and two id bounds.
 */
package com.dalrinor.workspace.card.model.http.response;

import java.io.Serializable;
import java.util.List;

public class IncrementChatResponse<T> implements Serializable {

    private List<T> list;

    /**
     * count is set on its own and is not derived from the list size.
     */
    private int count;

    private long increaseId;

    private long historyId;

    public int getCount() {
        return count;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Exposed as max_identity but backed by increaseId; min_identity maps to historyId the same
     * way.
     */
    public long getMax_identity() {
        return increaseId;
    }

    public long getMin_identity() {
        return historyId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setMax_identity(long increaseId) {
        this.increaseId = increaseId;
    }

    public void setMin_identity(long historyId) {
        this.historyId = historyId;
    }

    /**
     * Zeroing repeats Java's defaults for these primitives; list stays null.
     */
    public IncrementChatResponse() {
        this.count = 0;
        this.increaseId = 0;
        this.historyId = 0;
    }
}
