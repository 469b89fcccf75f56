/*
 * Empty subclass of BaseCustomerModel; it adds no fields or behaviour.
 */
package com.dalrinor.crm2.sale.model.vo;

public class CustomerModel4Address extends BaseCustomerModel {
}
