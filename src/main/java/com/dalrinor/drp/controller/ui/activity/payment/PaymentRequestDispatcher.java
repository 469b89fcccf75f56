/*
 * Sends a detail request for the given id: type 1 asks for a payment receipt, type 2 for a
 * payment. Any other type sends nothing and never calls the callback.
 */
package com.dalrinor.drp.controller.ui.activity.payment;

import com.dalrinor.common.callback2.Callback2;
import com.dalrinor.drp.manager.dataManager.PaymentManager;

public class PaymentRequestDispatcher {
    public void dispatch(int paymentType, int id, Callback2 callback) {
        switch (paymentType) {
            case 1:
                PaymentManager.getInstance().getPaymentReceive(id, callback);
                break;
            case 2:
                PaymentManager.getInstance().getPayment(id, callback);
                break;
        }
    }
}
