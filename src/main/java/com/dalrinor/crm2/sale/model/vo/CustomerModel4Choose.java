/*
 * Adds nothing to BaseCustomerModel; it only provides a separate type name.
 */
package com.dalrinor.crm2.sale.model.vo;

public class CustomerModel4Choose extends BaseCustomerModel {
}
