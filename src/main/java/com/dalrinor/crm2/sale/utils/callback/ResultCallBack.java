/*
 * Generic result callback: onSuccess must be implemented, while onFail defaults to doing nothing.
 */
package com.dalrinor.crm2.sale.utils.callback;

public abstract class ResultCallBack<T> {
    public abstract void onSuccess(T result);
    public void onFail(String msg) {};
}
