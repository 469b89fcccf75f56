/*
 * Callback for a successful payment add; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface DRPAddPaymentListener {

    String ADDPAMENT_SUCCESS = "onAddPamentSuccess";

    void onAddPamentSuccess();
}
