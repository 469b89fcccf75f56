/*
 * Callback for a completed contact increment; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface DRPContactIncrementListener {

    String ON_DRP_CONTACT_INCREMENT_COMPLETE = "onDRPContactIncrementComplete";

    void onDRPContactIncrementComplete();
}
