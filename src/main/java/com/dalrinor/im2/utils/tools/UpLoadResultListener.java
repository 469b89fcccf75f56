/*
 * Generic upload callback that reports a typed result, an error message or byte progress.
 */
package com.dalrinor.im2.utils.tools;

public interface UpLoadResultListener<T> {
    void onSuccess(T t);

    void onFailure(String error);

    void onProgress(long read_count,long total_count,boolean isFail);
}
