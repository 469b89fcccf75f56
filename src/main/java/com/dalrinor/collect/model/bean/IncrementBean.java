/*
 * Generic payload of one increment step: items of type T to insert and to update, Long ids to
 * delete, and a max_identity value.
 */
package com.dalrinor.collect.model.bean;

import java.util.List;

public class IncrementBean<T>  {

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
