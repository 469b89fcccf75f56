/*
 * Callback for a successful inventory increase; the constant holds its method name.
 */
package com.dalrinor.drp.manager.dataManager;

public interface DRPInventoryIncreaseListener {

    String ONINVENTORYINCREASESUCCESS = "onInventoryIncreaseSuccess";

    void onInventoryIncreaseSuccess();
}
