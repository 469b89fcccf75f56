/*
 * Reports whether a login attempt succeeded or failed, with no details.
 */
package com.dalrinor.im.manager.interfaces;

public interface IMLoginStatusListener {
    void onSuccess();
    void onFailed();
}
