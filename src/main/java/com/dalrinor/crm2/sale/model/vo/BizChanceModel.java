package com.dalrinor.crm2.sale.model.vo;

/**
 *
 *	商机视图Model
 */
public class BizChanceModel {
}
