/*
 * Three-stage callback for a database task: started, finished with data, or failed.
 */
package com.dalrinor.core.model.database.callback;

public interface RxDatabaseListener<T> {
    void onCall();

    void onComplete(T data);

    void onError(Throwable e);
}
