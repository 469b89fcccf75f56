/*
 * Single-method receiver of download progress; UpdateUiListener forwards each value to the
 * manager's progressListener.
 */
package com.dalrinor.common.version.update;

public interface ProgressListener {
    void onProgress(int progress);
}
