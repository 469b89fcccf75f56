/*
 * Stages of an APK update, called by UpdateHandler for download messages; UpdateUiListener shows
 * them in the upgrade dialog.
 */
package com.dalrinor.common.version.update;

public interface OnUpdateListener {

    void onStartUpdate();

    void onProgress(int progress);

    void onApkDownloadFinish(String filePath);

    void onUpdateFailed();

    void onUpdateCanceled();

    void onUpdateException();

}
