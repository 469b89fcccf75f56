/*
 * Listener for a successful store increase; the constant spells its method name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPStoreIncreaseListener {

    public static final String ON_STORE_INCREAS_SUCCESS = "onStoreIncreaseSuccess";

    void onStoreIncreaseSuccess();

}
