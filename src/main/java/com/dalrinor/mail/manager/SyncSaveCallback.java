/*
 * Once the new messages from a folder sync are saved, continues that FolderSyncTask2 by reporting
 * the folder's local list; only success is handled here.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.mail.listener.DBListenerAdapter;

class SyncSaveCallback extends DBListenerAdapter {

    final FolderSyncTask2 syncTask;

    SyncSaveCallback(FolderSyncTask2 task) {
        this.syncTask = task;
    }

    @Override
    public void onSuccess(Object id) {
        syncTask.loadLocalInfos();
    }

}
