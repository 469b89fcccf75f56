/*
 * Observer contract for active changes; the constant's value equals the method name.
 */
package com.dalrinor.crm2.sale.interfaces.notify;

public interface ActiveChangeListener {
    String ON_ACTIVE_CHANGE_SUCCESS = "onActiveChangeSuccess";

    void onActiveChangeSuccess();
}
