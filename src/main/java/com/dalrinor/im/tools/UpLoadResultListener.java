/*
 * Upload callback: a typed body on success, error text, or progress.
 */
package com.dalrinor.im.tools;

public interface UpLoadResultListener<T> {
	public void onSuccess(T body);

	public void onFailure(String error);

	public void onProgress(long readByte, long contentLength, boolean done);
}
