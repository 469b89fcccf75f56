/*
 * Generic holder that wraps one public, mutable value of any type.
 */
package com.dalrinor.workspace.track.model.vo;

public class EmptyModel<T> {

    public T t;

    public EmptyModel(T t) {
        this.t = t;
    }
}
