/*
 * Tells a download's caller whether the file was saved.
 */
package com.dalrinor.common.http;

public interface DownLoadCallback {

    public void onCompleted(boolean isSuccess);

}
