/*
 * Observer contract for recycle-data deletion; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface RecycleDataDeleteListener {
    String ON_RECYCLE_DATA_DELETE = "onRecycleDataDelete";

    void onRecycleDataDelete();
}
