/*
 * Abstract callback for a typed result; the message hook does nothing unless overridden.
 */
package com.dalrinor.common.callback2;

public abstract class Callback2<T> {

    public abstract void onResult(T value);
    public void onMessage(String msg){

    }

}
