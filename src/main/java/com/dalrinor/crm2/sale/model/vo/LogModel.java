package com.dalrinor.crm2.sale.model.vo;

/**
 * 日志cell
 */
public class LogModel {
}
