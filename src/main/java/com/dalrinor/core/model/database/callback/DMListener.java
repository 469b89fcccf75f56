package com.dalrinor.core.model.database.callback;

/**
 * Callback for a database result, with an optional error hook.
 */
public interface DMListener<T> {

    void onFinish(T data);

    default void onError(String errorMsg) {
        DatabaseCallbackUtils.notifyError(this, errorMsg);
    }

}
