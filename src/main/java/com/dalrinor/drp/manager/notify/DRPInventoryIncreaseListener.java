/*
 * Listener for a successful inventory increase; the constant spells its method name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPInventoryIncreaseListener {

    public static final String ONINVENTORYINCREASESUCCESS = "onInventoryIncreaseSuccess";

    public void onInventoryIncreaseSuccess();
}
