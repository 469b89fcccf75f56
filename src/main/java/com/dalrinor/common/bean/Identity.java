/*
 * Result of one sync request: lists of inserted and updated items of type T, ids of deleted items,
 * the highest identity seen and a count of what is left. The constructor starts all three lists
 * empty, and the getters return those list objects themselves, so changes made through them change
 * this object.
 */
package com.dalrinor.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步接口获取修改后的数据
 */
@SuppressWarnings("unused")
public class Identity<T> {
    private long max_identity = 0;
    private int left = 0;
    private List<T> insert;
    private List<T> update;
    private List<Long> delete;

    public Identity() {
        insert = new ArrayList<>();
        update = new ArrayList<>();
        delete = new ArrayList<>();
    }

    public List<Long> getDelete() {
        return delete;
    }

    public List<T> getInsert() {
        return insert;
    }

    public int getLeft() {
        return left;
    }

    public long getMaxIdentity() {
        return max_identity;
    }

    public List<T> getUpdate() {
        return update;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    @Override
    public String toString() {
        return "Identity{" +
                "max_identity=" + max_identity +
                ", left=" + left +
                ", insert=" + insert +
                ", update=" + update +
                ", delete=" + delete +
                '}';
    }
}
