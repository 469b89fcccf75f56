/*
 * Listener told of a supplier info change by a nullable supplier id; the constant spells the
 * method name.
 */
package com.dalrinor.drp.manager.notify;

public interface SupplierInfoChangeListener {

    String on_Supplier_Info_Change = "onSupplierInfoChange";

    void onSupplierInfoChange(Long supplier_id);
}
