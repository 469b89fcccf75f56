/*
 * Observer contract for recycle-data recovery; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface RecycleDataRecoverListener {
    String ON_RECYCLE_DATA_RECOVER = "onRecycleDataRecover";

    void onRecycleDataRecover();
}
