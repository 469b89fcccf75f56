/*
 * Serializable page of follow-up items: a list of FollowSingleBean plus a total_count that is set
 * independently of the list size.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class FollowListBean implements Serializable{
    public int total_count;
    public List<FollowSingleBean> list;

    @Override
    public String toString() {
        return "FollowListBean{" +
                "total_count=" + total_count +
                ", list=" + list +
                '}';
    }
}
