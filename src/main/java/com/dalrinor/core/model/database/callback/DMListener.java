package com.dalrinor.core.model.database.callback;

public interface DMListener<T> {

    void onFinish(T data);

    void onError(String errorMsg);

}
