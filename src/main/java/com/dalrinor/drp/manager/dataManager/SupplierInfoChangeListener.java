/*
 * Callback for a supplier info change, given the id; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface SupplierInfoChangeListener {

    String on_Supplier_Info_Change = "onSupplierInfoChange";

    void onSupplierInfoChange(Long id);
}
