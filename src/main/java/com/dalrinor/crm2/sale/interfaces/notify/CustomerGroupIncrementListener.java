/*
 * Observer contract for customer-group increment completion; the constant's value is the method
 * name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface CustomerGroupIncrementListener {
    String ON_CUSTOMER_GROUP_INCREMENT_COMPLETE = "onCustomerGroupIncrementComplete";

    void onCustomerGroupIncrementComplete();
}
