/*
 * Serializable invoice values; OrderInvoiceCreateRequest reads order_id from this model to build
 * its path.
 */
package com.dalrinor.crm2.sale.model.request.dto;

import java.io.Serializable;

/**
 * 订单Invoice数据Model
 **/

public class OrderInvoiceDataModel implements Serializable {

    /**
     * Must be set before OrderInvoiceCreateRequest builds its path.
     */
    public Long order_id;            // 订单id
    public Integer invoice_type;     // 发票类型
    public String invoice_no;        // 发票号码
    public Long invoice_time;        // 发票日期
    public Double invoice_money;     // 发票金额
    public String comment;           // 备注
}
