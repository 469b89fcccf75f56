/*
 * Callback that reports a packet's outcome: a typed bean on success, a timeout, or a failure.
 */
package com.dalrinor.im2.oldcode.adapter.manager.interfaces;

public interface IMPacketListener<T> {
    void onSuccess(T bean);
    void onTimeout();
    void onFailed();
}
