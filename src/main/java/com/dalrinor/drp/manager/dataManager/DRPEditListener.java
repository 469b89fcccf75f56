/*
 * A single no-argument callback; EDIT holds its method name, "onEvent".
 */
package com.dalrinor.drp.manager.dataManager;

public interface DRPEditListener {

    String EDIT = "onEvent";

    void onEvent();
}
