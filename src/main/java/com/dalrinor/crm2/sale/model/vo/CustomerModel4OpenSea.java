/*
 * Subclass of BaseCustomerModel with an empty body, inheriting everything unchanged.
 */
package com.dalrinor.crm2.sale.model.vo;

public class CustomerModel4OpenSea extends BaseCustomerModel {
}
