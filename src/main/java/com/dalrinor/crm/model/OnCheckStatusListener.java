/*
 * Callback pair for a check: onSuccess without data, or onFailure with a message.
 */
package com.dalrinor.crm.model;

public interface OnCheckStatusListener {

    void onSuccess();

    void onFailure(String msg);
}
