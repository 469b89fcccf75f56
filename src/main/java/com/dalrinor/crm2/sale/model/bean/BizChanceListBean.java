/*
 * Serializable page of opportunities: a money total, the BizChanceBean entries, a total count and
 * an identity value.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商机列表
 *
 */

public class BizChanceListBean  implements Serializable
{
    public double business_money;
    /**
     * Starts as an empty ArrayList, so a freshly constructed bean can be iterated without a null
     * check.
     */
    public List<BizChanceBean> list = new ArrayList<>();
    public int total_count;
    public long identity;


    @Override
    public String toString() {
        return "BizChanceLitBean{" +
                "business_money=" + business_money +
                ", list=" + list +
                ", total_count=" + total_count +
                ", identity=" + identity +
                '}';
    }
}
