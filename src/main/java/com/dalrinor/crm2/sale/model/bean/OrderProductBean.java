package com.dalrinor.crm2.sale.model.bean;

import java.io.Serializable;

public class OrderProductBean implements Serializable{
    public long id;                     //id
    public long order_id;               //订单id
    public long product_id;              //产品id
    public long product_category_id;    //产品分类ID
    public String product_name;         //产品名称
    public String product_category_name;//产品分类名称
    /**
     * Money is held as double, so sums can carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double total;                  //成交价
    public double number;                 //数量
    public double discount;   //折扣率%
    public double sale_price;   //折扣售价
    public double price;   //市场价
    public String unit;   //单位
    public String remark;   //备注
}
