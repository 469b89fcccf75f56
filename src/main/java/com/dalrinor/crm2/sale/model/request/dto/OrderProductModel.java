/*
 * Serializable product line of an order whose equality and hash depend only on id, so list and
 * hash lookups treat lines with the same id as one.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

/**
 * 订单产品Model
 **/

public class OrderProductModel implements Serializable {
    public long id;//产品Id
    public String product_name;//产品名称
    public long product_id;//产品id
    public String product_category_name;//产品分类名称
    public long product_category_id;//产品分类id
    public double number;//产品数量
    public String unit;//单位
    public double price;//价格
    public double sale_price;//销售价格
    public double total;//总计
    public String remark;//备注

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof OrderProductModel){
            // Every other field may differ; two lines that both have id 7 are equal.
            return ((OrderProductModel) obj).id ==id;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does, which keeps it
        // consistent with equals.
        return (int) (id ^ (id >>> 32));
    }
}
