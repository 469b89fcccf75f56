/*
 * Callback told whether a login attempt succeeded or failed.
 */
package com.dalrinor.im.tools;

public interface LoginAccountListener {
    public void onLoginSuccess();

    public void onLoginFailure();

}
