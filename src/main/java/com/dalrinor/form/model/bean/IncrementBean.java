/*
 * Generic change set: the highest identity, lists of inserted and updated items of type T, and the
 * Long ids to delete; toString prints each list through its own toString.
 */
package com.dalrinor.form.model.bean;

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
