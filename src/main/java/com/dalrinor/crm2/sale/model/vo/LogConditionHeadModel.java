package com.dalrinor.crm2.sale.model.vo;

/**
 * 日志Head筛选，有选择时自动变色
 */
public class LogConditionHeadModel {
}
