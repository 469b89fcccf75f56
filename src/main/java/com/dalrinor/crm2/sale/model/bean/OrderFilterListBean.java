/*
 * Carries one page of order search results: list holds OrderSingleBean summaries and total_count a
 * count beside them, while toString prints all three fields for logging.
 */
package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;
import java.util.List;

public class OrderFilterListBean implements Serializable {

    public List<OrderSingleBean> list;//	array		订单列表
    public int total_count;//	整数型	订单数量
    public long identity;//	整数型	是否是新数据

    @Override
    public String toString() {
        return "OrderFilterListBean{" +
                "list=" + list +
                ", total_count=" + total_count +
                ", identity=" + identity +
                '}';
    }
}
