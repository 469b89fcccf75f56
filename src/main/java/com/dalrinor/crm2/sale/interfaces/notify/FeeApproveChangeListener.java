/*
 * Observer contract for fee approval changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface FeeApproveChangeListener {
    String ON_FEE_APPROVE_CHANGE = "onFeeApproveChange";

    void onFeeApproveChange();
}
