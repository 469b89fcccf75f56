/*
 * Collects the inserted, updated and deleted items of one batch of type T, together with a maximum
 * key and a remaining count. The three lists are created at construction and handed out by
 * reference, so callers fill them through the getters.
 */
package com.dalrinor.crm.bean;

import java.util.ArrayList;
import java.util.List;

public class Identity<T> {
    private long max_identity = 0; //最大主键
    private int left = 0; //剩余未获取数量
    private List<T> insert = new ArrayList<>();//新增的数据
    private List<T> update = new ArrayList<>();//修改的数据
    /**
     * Deletions are tracked by Long id only, not as T objects.
     */
    private List<Long> delete = new ArrayList<>();//删除的数据ID列表

    public List<T> getInsert() {
        return insert;
    }

    public List<T> getUpdate() {
        return update;
    }

    public long getMaxIdentity(){
        return max_identity;
    }

    public List<Long> getDelete() {
        return delete;
    }

    public int getLeft() {
        return left;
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
