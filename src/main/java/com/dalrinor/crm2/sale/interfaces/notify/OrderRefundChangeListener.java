/*
 * Observer contract for order refund changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface OrderRefundChangeListener {
    String Order_Refund_Change_Success = "onOrderRefundChangeSuccess";

    void onOrderRefundChangeSuccess();
}
