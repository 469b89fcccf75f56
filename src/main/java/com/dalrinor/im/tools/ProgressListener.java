/*
 * Reports bytes read so far against the total length, and completion.
 */
package com.dalrinor.im.tools;

public interface ProgressListener {
	void onProgress(long readByte, long contentLength, boolean done);
}
