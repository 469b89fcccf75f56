/*
 * Generic list page: items of type T and a separately set total_count.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.util.List;

public class ListCommonBean<T> {
    public int total_count;
    public List<T> list;
}
