/*
 * Reports the outcome of an increment fetch: onSuccess, or onFail with an error message.
 */
package com.dalrinor.secretary.model;

public interface SecretaryMessageListener {
    void onSuccess();
    void onFail(String message);
}
