/*
 * Notified when star config succeeds; the constant names that method.
 */
package com.dalrinor.splash.interfaces;

public interface StarConfigListener {
    String ONSTARCONFIGSUCCESS = "onStarConfigSuccess";
    void onStarConfigSuccess();
}
