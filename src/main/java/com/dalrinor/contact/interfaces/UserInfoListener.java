/*
 * Callback with one method that receives a result of type T on success.
 */
package com.dalrinor.contact.interfaces;

public interface UserInfoListener<T> {
    public void onSuccess(T data) ;
}
