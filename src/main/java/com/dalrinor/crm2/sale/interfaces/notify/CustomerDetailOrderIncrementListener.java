/*
 * Observer contract for customer-detail order increments; the constant's value equals the method
 * name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerDetailOrderIncrementListener {
    String ON_ORDER_INCREMENT_TO_CUSTOMER = "onOrderIncrementToCustomer";

    void onOrderIncrementToCustomer();
}
