/*
 * Callback that receives the result of an asynchronous lookup, typed by T.
 */
package com.dalrinor.comingPhone.interfaces;

public interface ContactsInfoListener<T> {
    public void getContactsInfo(T t);
}
