/*
 * Result callback for incremental sync: onSuccess after the database writes, onFail with a
 * message.
 */
package com.dalrinor.im2.secretary.model;

public interface SecretaryMessageListener {
    void onSuccess();
    void onFail(String msg);
}
