/*
 * Listener for a successful payment addition; the constant spells its method name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPAddPaymentListener {
    public static final String ADDPAMENT_SUCCESS = "onAddPamentSuccess";

    public void onAddPamentSuccess();
}
