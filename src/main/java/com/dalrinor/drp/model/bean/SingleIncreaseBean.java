/*
 * Carries an insert-only batch, a marker plus the list of new items of type T, held in public
 * fields with a toString for printing.
 */
package com.dalrinor.drp.model.bean;

import java.util.List;

public class SingleIncreaseBean<T> {
    public long max_identity;//最大增量标识符
    public List<T> insert;//新增列表

    @Override
    public String toString() {
        return "SingleIncreaseBean{" +
                "max_identity=" + max_identity +
                ", insert=" + insert +
                '}';
    }
}
