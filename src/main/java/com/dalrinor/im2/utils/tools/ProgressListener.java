/*
 * Receives byte progress: the bytes read so far, the total content length and a done flag.
 */
package com.dalrinor.im2.utils.tools;

public interface ProgressListener {
    void onProgress(long totalBytesRead, long contentLength, boolean done);
}
