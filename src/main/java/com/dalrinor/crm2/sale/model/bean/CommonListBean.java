/*
 * Generic serializable page holding a list of T, a total count and an identity value.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表公用的model
 *
 */

public class CommonListBean<T>  implements Serializable
{
    /**
     * Initialised empty, so a new instance can be iterated without a null check; the T elements
     * must themselves be serializable for the whole bean to serialize.
     */
    public List<T> list = new ArrayList<>();
    public int total_count;
    public long identity;

    @Override
    public String toString() {
        return "CommonListBean{" +
                "list=" + list +
                ", total_count=" + total_count +
                ", identity=" + identity +
                '}';
    }
}
