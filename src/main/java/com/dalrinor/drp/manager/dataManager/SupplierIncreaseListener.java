/*
 * Callback for a successful supplier increase; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface SupplierIncreaseListener {

    String ON_SUPPLIER_INCREASE_SUCCESS = "onSupplierIncreaseSuccess";

    void onSupplierIncreaseSuccess();
}
