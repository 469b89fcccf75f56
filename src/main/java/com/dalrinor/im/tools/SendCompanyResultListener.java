/*
 * Callback for a send that either succeeds or times out.
 */
package com.dalrinor.im.tools;

public interface SendCompanyResultListener {
    public void onSuccess();
    public void onTimeOut();
}
