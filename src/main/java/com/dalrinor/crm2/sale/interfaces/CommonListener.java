/*
 * Generic single-method callback that delivers one result value of type T.
 */
package com.dalrinor.crm2.sale.interfaces;

public interface CommonListener<T> {

    void onSuccess(T t);

}
