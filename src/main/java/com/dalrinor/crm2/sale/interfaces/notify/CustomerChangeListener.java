/*
 * Observer contract for customer changes; CustomerChangeCallback sends this constant on success.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerChangeListener {
    String ON_CUSTOMER_CHANGE_SUCCESS = "onCustomerChangeSuccess";

    void onCustomerChangeSuccess();
}
