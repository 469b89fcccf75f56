/*
 * Holds one sales order as flat public fields and converts it into either of two persistence
 * objects, DBOrder or DBSOrder. Both converters create a fresh target on each call and copy the
 * same fields in the same order, so the two results carry identical data and differ only in their
 * type. Callers fill the fields first and then call one converter; the bean keeps no state between
 * calls. order_type is copied by neither converter and stays only on this bean.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.common.db.bean.DBFormField;
import com.dalrinor.crm2.sale.model.db.bean.DBOrder;
import com.dalrinor.crm2.sale.model.db.bean.DBSOrder;

import java.util.List;
import java.util.Map;

public class OrderBean {
    /**
     * Neither converter in this class reads this value, and nothing here checks that it is 1 or 2.
     */
    public int order_type;  //订单类型 1正式订单 2临时订单

    public long id;                    //ID
    public double company_id;          //公司id
    public long start_time;            //成交时间
    public long end_time;              //生效时间
    public String order_no;               //订单编号
    public long customer_id;           //客户ID

    public long owner_uid;             //负责人
    public long approve_id;            //审核流程id
    public int approve_status;              //审核状态：1待审核2审核通过3审核拒绝5撤销6提交失败
    public long create_uid;            //创建人
    public long insert_time;           //创建时间
    public long update_time;           //更新时间
    public long update_uid;            //更新人
    /**
     * These six receipt, refund and invoice figures are passed through unchanged by both
     * converters; nothing here recomputes them from the product lines.
     */
    public double receive_total;      //收款总额
    public double receive_count;      //收款次数
    public double refund_total;             //退款金额
    public double refund_count;       //退款次数
    public double invoice_total;       //开票金额
    public double invoice_count;        //开票次数
    public int module;            //订单模块类型：1销售订单2 其他

    public Map<String,Object> custom_fields;      //自定义字段
    public OrderProductListBean products;            //产品列表内容
    public List<DBFormField> form_rule;                      //配置字段

    public CustomerInfo customer_info;     //客户信息 {"name":"客户名称"}

    /**
     * Builds a new DBOrder per call and copies every field except order_type; references such as
     * products, form_rule or custom_fields that are null are passed on as null, and primitives
     * never set arrive as 0.
     */
    public DBOrder transferToDBOrder() {
        DBOrder dbOrder = new DBOrder();
        dbOrder.setId(this.id);
        dbOrder.setCustomer_id(this.customer_id);
        dbOrder.setOwner_uid(this.owner_uid);
        dbOrder.setStart_time(this.start_time);
        dbOrder.setOrder_no(this.order_no);
        dbOrder.setEnd_time(this.end_time);
        dbOrder.setApprove_id(this.approve_id);
        dbOrder.setApprove_status(this.approve_status);
        dbOrder.setCreate_uid(this.create_uid);
        dbOrder.setInsert_time(this.insert_time);
        dbOrder.setUpdate_time(this.update_time);
        dbOrder.setUpdate_uid(this.update_uid);
        dbOrder.setReceive_total(this.receive_total);
        dbOrder.setReceive_count(this.receive_count);
        dbOrder.setRefund_total(this.refund_total);
        dbOrder.setRefund_count(this.refund_count);
        dbOrder.setInvoice_total(this.invoice_total);
        dbOrder.setInvoice_count(this.invoice_count);
        dbOrder.setCompany_id(this.company_id);
        dbOrder.setModule(this.module);
        dbOrder.setForm_rule(this.form_rule);
        dbOrder.setProducts(this.products);
        dbOrder.setCustom_fields(this.custom_fields);
        dbOrder.setCustomer_info(this.customer_info);
        return dbOrder;
    }

    /**
     * Same field-by-field copy as transferToDBOrder but onto a DBSOrder; a field added to this
     * bean has to be added to both methods, or the two targets will carry different data.
     */
    public DBSOrder transferToDBSOrder(){
        DBSOrder dbsOrder = new DBSOrder();
        dbsOrder.setId(this.id);
        dbsOrder.setCustomer_id(this.customer_id);
        dbsOrder.setOwner_uid(this.owner_uid);
        dbsOrder.setStart_time(this.start_time);
        dbsOrder.setOrder_no(this.order_no);
        dbsOrder.setEnd_time(this.end_time);
        dbsOrder.setApprove_id(this.approve_id);
        dbsOrder.setApprove_status(this.approve_status);
        dbsOrder.setCreate_uid(this.create_uid);
        dbsOrder.setInsert_time(this.insert_time);
        dbsOrder.setUpdate_time(this.update_time);
        dbsOrder.setUpdate_uid(this.update_uid);
        dbsOrder.setReceive_total(this.receive_total);
        dbsOrder.setReceive_count(this.receive_count);
        dbsOrder.setRefund_total(this.refund_total);
        dbsOrder.setRefund_count(this.refund_count);
        dbsOrder.setInvoice_total(this.invoice_total);
        dbsOrder.setInvoice_count(this.invoice_count);
        dbsOrder.setCompany_id(this.company_id);
        dbsOrder.setModule(this.module);
        dbsOrder.setForm_rule(this.form_rule);
        dbsOrder.setProducts(this.products);
        dbsOrder.setCustom_fields(this.custom_fields);
        dbsOrder.setCustomer_info(this.customer_info);
        return dbsOrder;
    }

}
