/*
 * Reports one of three outcomes for a packet exchange: data, failure, or timeout.
 */
package com.dalrinor.im.manager.interfaces;

public interface IMPacketListener<T> {
    void onSuccess(T dataList);

    void onFailed();

    void onTimeout();
}
