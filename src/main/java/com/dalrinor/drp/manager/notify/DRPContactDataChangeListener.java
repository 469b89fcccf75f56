/*
 * Listener for a successful contact change; the constant spells its method name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPContactDataChangeListener {

    public static final String ON_DRP_CONTACT_CHANGE_SUCCESS = "onDRPContactChangeSuccess";

    void onDRPContactChangeSuccess();

}
