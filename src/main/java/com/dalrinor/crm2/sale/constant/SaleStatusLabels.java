/*
 * Holds status label strings indexed by status value, with index 0 left empty.
 */
package com.dalrinor.crm2.sale.constant;

public class SaleStatusLabels {
    public static final String[] statusLabels = {
            "",
            "未提交",
            "审批中",
            "审批驳回",
            "审批通过",
            "退单审批中",
            "退单",
            "作废"
    };
}
