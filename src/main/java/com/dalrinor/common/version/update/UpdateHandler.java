/*
 * Turns UpdateManager's numeric message codes into listener calls. Codes 6 and 7 go to
 * checkUpdateListener; codes 1, 2, 3, 5 and 8 go to updateListener; code 4 goes to both. Each
 * listener is null-checked, so an unset one simply drops the event. Before notifying, code 6 also
 * copies the new version's number, display name and content onto the manager.
 */
package com.dalrinor.common.version.update;

import android.os.Handler;
import android.os.Message;

import com.dalrinor.common.bean.Version;

class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 6: // new version found
                // Code 6 must carry a Version as its object, as VersionResponseCallback sends it.
                Version version = (Version) msg.obj;
                manager.newVersion = version.getVersion();
                manager.newVersionName = version.getShowVersion();
                manager.newVersionContent = version.getContent();
                if (null != manager.checkUpdateListener) {
                    manager.checkUpdateListener.onFindNewVersion(version);
                }
                break;
            case 7: // already newest
                if (null != manager.checkUpdateListener) {
                    manager.checkUpdateListener.onNewest();
                }
                break;
            case 1: // update started
                if (null != manager.updateListener) {
                    manager.updateListener.onStartUpdate();
                }
                break;
            case 2: // download progress
                if (null != manager.updateListener) {
                    // The object is a boxed Integer from DownloadStateListener, and the cast
                    // unboxes it.
                    manager.updateListener.onProgress((int) msg.obj);
                }
                break;
            case 3: // download finished
                if (null != manager.updateListener) {
                    // The object is the path from DownloadManager.getFilePath, which can be null
                    // when the directory or name is empty.
                    manager.updateListener.onApkDownloadFinish((String) msg.obj);
                }
                break;
            case 5: // download canceled or paused
                // Paused and canceled downloads both arrive as 5 and cannot be told apart here.
                if (null != manager.updateListener) {
                    manager.updateListener.onUpdateCanceled();
                }
                break;
            case 4: // download failed
                if (null != manager.updateListener) {
                    manager.updateListener.onUpdateFailed();
                }
                // A failed download is also reported as a failed check, and UpdateCheckCallback
                // takes no action on that.
                if (null != manager.checkUpdateListener) {
                    manager.checkUpdateListener.onFailed();
                }
                break;
            case 8: // download exception
                if (null != manager.updateListener) {
                    manager.updateListener.onUpdateException();
                }
                break;
            // Any other code is ignored.
            default:
                break;
        }
    }
}
