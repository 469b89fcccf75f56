/*
 * Declares one notification method and a constant that holds that method's name as a string.
 */
package com.dalrinor.crm2.service.interfaces.notify;

public interface ServiceActiveChange {
    public static final String ON_SERVICE_ACTIVE_CHANGE_SUCCESS = "onServiceActiveChangeSuccess";

    public void onServiceActiveChangeSuccess();
}
