/*
 * Callbacks for one download's outcome and progress; DownloadStateListener maps each of them to an
 * UpdateManager message code.
 */
package com.dalrinor.common.version.download;

public interface OnDownloadListener {
    void onFailed();

    void onPaused();

    void onCanceled();

    void onSuccess();

    void onProgress(int progress);

    void onException();
}
