/*
 * Observer contract for order receive changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OrderReceiveChangeListener {
    String Order_Receive_Change_Success = "onOrderReceiveChangeSuccess";

    void onOrderReceiveChangeSuccess();
}
