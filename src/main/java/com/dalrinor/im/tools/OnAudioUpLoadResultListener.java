/*
 * Callback for an audio upload: the resulting URL on success, or failure.
 */
package com.dalrinor.im.tools;

public interface OnAudioUpLoadResultListener {
	public void onSuccess(String url);

	public void onFailure();
}
