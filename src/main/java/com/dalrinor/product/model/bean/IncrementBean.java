/*
 * Carries one batch of changes: inserted and updated items of type T, deleted ids as Long values,
 * and a max_identity number.
 */
package com.dalrinor.product.model.bean;

import java.util.List;

public class IncrementBean<T> {
    public long max_identity;
    public List<T> insert;
    public List<T> update;
    public List<Long> delete;

    @Override
    public String toString() {
        return "IncrementBean{" +
                "max_identity=" + max_identity +
                ", insert=" + insert +
                ", update=" + update +
                ", delete=" + delete +
                '}';
    }
}
