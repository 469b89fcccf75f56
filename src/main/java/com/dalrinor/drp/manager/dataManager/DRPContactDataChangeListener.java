/*
 * Callback for a successful contact change; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface DRPContactDataChangeListener {

    String ON_DRP_CONTACT_CHANGE_SUCCESS = "onDRPContactChangeSuccess";

    void onDRPContactChangeSuccess();
}
