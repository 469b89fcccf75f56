/*
 * Pairs a payload of any type T with a total count; both are read through getters, and this class
 * has no setters.
 */
package com.dalrinor.crm.bean;

public class IdentityRecors<T> {
    private T list;
    private int total_count;

    public T getlist() {
        return list;
    }

    public int getTotalCount() {
        return total_count;
    }

    @Override
    public String toString() {
        return "Identity{" +
                ", list=" + list +
                ", total_count=" + total_count +
                '}';
    }

}
