/*
 * Observer contract for order-increment completion; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OrderIncrementListener {
    String ON_ORDER_INCREMENT_COMPLETE = "onOrderIncrementComplete";

    void onOrderIncrementComplete();
}
