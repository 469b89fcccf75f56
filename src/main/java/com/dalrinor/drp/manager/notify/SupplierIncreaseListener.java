/*
 * Listener for a successful supplier increase; the constant spells its method name.
 */
package com.dalrinor.drp.manager.notify;

public interface SupplierIncreaseListener {

    String ON_SUPPLIER_INCREASE_SUCCESS = "onSupplierIncreaseSuccess";

    void onSupplierIncreaseSuccess();
}
