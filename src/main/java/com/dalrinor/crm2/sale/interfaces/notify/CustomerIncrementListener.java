/*
 * Observer contract for customer-increment completion; the constant's value equals the method
 * name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerIncrementListener {
    String ON_CUSTOMER_INCREMENT_COMPLETE = "onCustomerIncrementComplete";

    void onCustomerIncrementComplete();
}
