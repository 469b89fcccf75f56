package com.dalrinor.crm2.sale.model.bean;

/**
 * 选择商机
 *
 */

public class BizChance4ChooseBean
        extends BizChanceBean {
}
