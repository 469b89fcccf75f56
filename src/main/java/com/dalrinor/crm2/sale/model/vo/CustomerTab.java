package com.dalrinor.crm2.sale.model.vo;

/**
 * 顶部tab cell
 */
public class CustomerTab {
}
