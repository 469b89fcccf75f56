package com.dalrinor.crm2.sale.utils.callback;

/**
 * A ResultCallBack that the data managers take wherever they report a loaded result.
 */
public abstract class DataCallback<T> extends ResultCallBack<T> {
}
