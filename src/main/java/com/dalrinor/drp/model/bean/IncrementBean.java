/*
 * Carries one batch of incremental changes: added items and changed items of type T, ids of
 * deleted items, and the newest increment marker. The fields are public and have no accessors.
 */
package com.dalrinor.drp.model.bean;

import java.util.List;

public class IncrementBean<T> {
    public long max_identity;//增量最新标识符
    public List<T> insert;//新增列表
    public List<T> update;//更新列表
    public List<Long> delete;//删除列表的ID数组


    @Override
    public String toString() {
        // Each list is printed through its own toString, so null lists show as null.
        return "IncrementBean{" +
                "max_identity=" + max_identity +
                ", insert=" + insert +
                ", update=" + update +
                ", delete=" + delete +
                '}';
    }
}
