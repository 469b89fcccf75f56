/*
 * Generic pair of a max_identity long and one data payload of type T, printed by toString.
 */
package com.dalrinor.crm2.sale.model.bean;

public class IncrementSingleBean<T> {
    public long max_identity;
    public T data;

    @Override
    public String toString() {
        return "IncrementSingleBean{" +
                "max_identity=" + max_identity +
                ", data=" + data +
                '}';
    }
}
