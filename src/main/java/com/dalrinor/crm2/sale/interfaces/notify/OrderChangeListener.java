/*
 * Observer contract for order changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OrderChangeListener {
    String Order_Change_Success = "onOrderChangeSuccess";

    void onOrderChangeSuccess();
}
