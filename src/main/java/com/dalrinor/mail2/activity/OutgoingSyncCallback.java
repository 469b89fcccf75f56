/*
 * Feeds mail sync results into the outgoing mail screen's adapter and status views. A header
 * result replaces the list, and a body result is added with the first argument set to false.
 * Header and failure both choose the content or empty view from the activity's mailList and end
 * the pull-to-refresh.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.List;

class OutgoingSyncCallback implements MailSyncCallback {

    final Mail2OutGoingActivity activity;

    OutgoingSyncCallback(Mail2OutGoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeader(String folderId, int count, List<DBMailInfo> mails) {
        // The collection is cleared first, so a header result starts from an empty data set.
        activity.adapter.doClearDataCollection();
        activity.adapter.doChangeDataSet(true, count, mails);
        if(activity.mailList != null && activity.mailList.size() > 0){
            activity.loadFrameLayout.showContent();
        } else {
            // The empty view is shown when mailList is null or has no entries.
            activity.loadFrameLayout.showEmpty();
        }
        activity.listView.stopRefresh();
    }

    @Override
    public void onBody(String folderId, int count, List<DBMailInfo> mails) {
        activity.adapter.doChangeDataSet(false, count, mails);
    }

    @Override
    public void onFail(String message) {
        if(activity.mailList != null && activity.mailList.size() > 0){
            activity.loadFrameLayout.showContent();
        } else {
            activity.loadFrameLayout.showEmpty();
        }
        // A failure also stops load-more, which onHeader does not do.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
