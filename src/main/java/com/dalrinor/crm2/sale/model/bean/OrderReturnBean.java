/*
 * Describes an order record with approval state, money totals, products and custom fields, and
 * flattens it into a string-keyed map through toFormFieldModelMap. The map puts standard fields
 * under their own names, adds products only when present, then merges custom fields at the top
 * level beside the standard keys. Fields such as returned_time, action_type, update_uid and
 * form_rule stay on the bean and are not placed in the map. toString lists every field for logs.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.common.bean.FormField;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReturnBean implements Serializable {
    public long id;
    public long returned_time;
    public long order_id;
    public long customer_id;
    public long business_id;
    public long approve_id;
    public int approve_status;              //审核状态：1待审核2审核通过3审核拒绝5撤销6提交失败
    public long create_uid;
    public boolean is_delete;
    public boolean is_recycle;
    public long insert_time;
    public long update_time;
    public long update_uid;
    public long company_id;
    public int module;
    public long action_time;

    public int action_type;      //操作类型：1创建2退款
    public double receive_total;      //收款总额
    public int receive_count;      //收款次数
    public double refund_total;             //退款金额
    public int refund_count;       //退款次数
    public double invoice_total;       //开票金额
    public double invoice_count;        //开票次数

    public OrderProductListBean products;             //订单产品列表
    public Map<String, Object> custom_fields;       //模块自定义字段
    public List<FormField> form_rule;                      //字段配置

    public String order_no;                   //订单编号
    public int order_type;                  //订单类型

    /**
     * Returns a new HashMap on each call; primitive fields are boxed on the way in, so id is
     * stored as a Long, approve_status as an Integer and the totals as Doubles.
     */
    public HashMap<String, Object> toFormFieldModelMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", this.id);
        map.put("customer_id", this.customer_id);
        map.put("business_id", this.business_id);
        map.put("order_type", this.order_type);
        map.put("order_no", this.order_no);
        map.put("order_type", this.order_type);
        map.put("approve_id", this.approve_id);
        map.put("approve_status", this.approve_status);
        map.put("create_uid", this.create_uid);
        map.put("insert_time", this.insert_time);
        map.put("update_time", this.update_time);
        map.put("receive_total", this.receive_total);
        map.put("receive_count", this.receive_count);
        map.put("refund_total", this.refund_total);
        map.put("refund_count", this.refund_count);
        map.put("invoice_total", this.invoice_total);
        map.put("invoice_count", this.invoice_count);
        map.put("company_id", this.company_id);
        // Skipping a null products leaves the key absent rather than mapped to null, so
        // containsKey("products") shows whether products were set.
        if(this.products != null){
            map.put("products", this.products);
        }
        // putAll runs last, so a custom key equal to a standard one replaces it: custom_fields
        // {"order_no":"X"} leaves "order_no" mapped to "X" in the result.
        if(this.custom_fields != null){
            map.putAll(this.custom_fields);
        }
        return map;
    }


    @Override
    public String toString() {
        return "OrderReturnBean{" +
                "id=" + id +
                ", returned_time=" + returned_time +
                ", order_id=" + order_id +
                ", customer_id=" + customer_id +
                ", business_id=" + business_id +
                ", approve_id=" + approve_id +
                ", approve_status=" + approve_status +
                ", create_uid=" + create_uid +
                ", is_delete=" + is_delete +
                ", is_recycle=" + is_recycle +
                ", insert_time=" + insert_time +
                ", update_time=" + update_time +
                ", update_uid=" + update_uid +
                ", company_id=" + company_id +
                ", module=" + module +
                ", action_time=" + action_time +
                ", action_type=" + action_type +
                ", receive_total=" + receive_total +
                ", receive_count=" + receive_count +
                ", refund_total=" + refund_total +
                ", refund_count=" + refund_count +
                ", invoice_total=" + invoice_total +
                ", invoice_count=" + invoice_count +
                ", products=" + products +
                ", custom_fields=" + custom_fields +
                ", form_rule=" + form_rule +
                ", order_no='" + order_no + '\'' +
                ", order_type=" + order_type +
                '}';
    }
}
