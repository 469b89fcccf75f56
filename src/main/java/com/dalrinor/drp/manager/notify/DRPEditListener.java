/*
 * Listener with one no-argument method; the constant EDIT holds that method's name.
 */
package com.dalrinor.drp.manager.notify;

public interface DRPEditListener {
    public static final String EDIT = "onEvent";

    void onEvent();


}
