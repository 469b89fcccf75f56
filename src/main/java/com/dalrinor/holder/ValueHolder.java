package com.dalrinor.holder;

public class ValueHolder<T> {

    private T value;

    private final int count;

    public ValueHolder() {
        count = 0;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }


}
