/*
 * Another empty BaseCustomerModel subclass, giving a distinct type without new members.
 */
package com.dalrinor.crm2.sale.model.vo;

public class CustomerModel4Phone extends BaseCustomerModel {
}
