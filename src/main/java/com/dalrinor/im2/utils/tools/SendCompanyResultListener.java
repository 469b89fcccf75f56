/*
 * Callback reporting that a send either succeeded or timed out.
 */
package com.dalrinor.im2.utils.tools;

public interface SendCompanyResultListener {

    void onSuccess();

    void onTimeOut();

}
