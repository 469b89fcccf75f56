/*
 * Status callback with no payload on success and an error string on failure.
 */
package com.dalrinor.crm.model;

public interface OnLoadDataStatusListener {

    void onSuccess();

    void onFailure(String err);
}
