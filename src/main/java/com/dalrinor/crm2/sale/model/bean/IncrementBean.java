/*
 * Generic holder of inserted and updated item lists of type T, a list of Long ids under delete,
 * and a max_identity long; any list may be null until set.
 */
package com.dalrinor.crm2.sale.model.bean;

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
