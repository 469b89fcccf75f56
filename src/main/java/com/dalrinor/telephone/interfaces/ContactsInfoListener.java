/*
 * Callback interface that delivers one loaded contacts result, typed by T.
 */
package com.dalrinor.telephone.interfaces;

public interface ContactsInfoListener<T> {
    void getContactsInfo(T data);
}
