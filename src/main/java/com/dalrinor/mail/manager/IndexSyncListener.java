/*
 * Second step of the login chain. A failed inbox index load reports a fixed failure message.
 * Success posts ReloadMailTask on the top activity's UI thread, and that task finishes the login.
 */
package com.dalrinor.mail.manager;

import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.listener.FlagListenerIdleAdapter;

class IndexSyncListener
        extends FlagListenerIdleAdapter {
    final FolderSyncListener folderSyncListener;

    IndexSyncListener(final FolderSyncListener param1) {
        super();
        folderSyncListener = param1;
    }

    @Override
    public void onFail() {
        folderSyncListener.syncTask.syncManager.notifyLoginFailure("同步邮件索引失败");
    }

    @Override
    public void onSuccess() {
        ActivityStack
                .getInstance()
                .peek().runOnUiThread(new ReloadMailTask(this));
    }
}
