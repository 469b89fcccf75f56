/*
 * Hands a finished download's result, such as getPatch's saved path, to its caller.
 */
package com.dalrinor.common.http;

public interface DownloadListener<T> {
    public void onComplete(T data);
}
