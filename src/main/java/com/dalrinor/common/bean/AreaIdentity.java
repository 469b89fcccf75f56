/*
 * Holds one batch of area changes: Area records to insert and to update, ids of areas to delete,
 * and a long max_identity. It is a plain holder, and each list stays null until its setter runs,
 * so readers must check for null.
 */
package com.dalrinor.common.bean;

import java.util.List;

public class AreaIdentity {
    private long max_identity;
    private List<Area> insert;
    /**
     * Deletions carry only ids, unlike insert and update, which carry whole Area objects.
     */
    private List<Long> delete;
    private List<Area> update;

    public List<Long> getDelete() {
        return delete;
    }

    public List<Area> getInsert() {
        return insert;
    }

    public long getMaxIdentity() {
        return max_identity;
    }

    public List<Area> getUpdate() {
        return update;
    }

    public void setDelete(List<Long> delete) {
        this.delete = delete;
    }

    public void setInsert(List<Area> insert) {
        this.insert = insert;
    }

    public void setMaxIdentity(long max_identity) {
        this.max_identity = max_identity;
    }

    public void setUpdate(List<Area> update) {
        this.update = update;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AreaIdentity{");
        sb.append("max_identity=").append(max_identity);
        sb.append(", insert=").append(insert);
        sb.append(", delete=").append(delete);
        sb.append(", update=").append(update);
        sb.append('}');
        return sb.toString();
    }
}
