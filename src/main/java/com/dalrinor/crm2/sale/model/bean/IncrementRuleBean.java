/*
 * Generic pair of a max_identity long and one info payload of type T, printed by toString.
 */
package com.dalrinor.crm2.sale.model.bean;

public class IncrementRuleBean<T> {
    public long max_identity;
    public T info;

    @Override
    public String toString() {
        return "IncrementRuleBean{" +
                "max_identity=" + max_identity +
                ", info=" + info +
                '}';
    }
}
