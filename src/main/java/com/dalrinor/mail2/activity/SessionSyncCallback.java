/*
 * Applies sync results to the session screen and ignores header and body results for any folder
 * other than the session mail's folder. A header result sets the count text, replaces the
 * adapter's page and stops both loaders. A body result adds a page and updates the read state.
 */
package com.dalrinor.mail2.activity;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;

import java.util.List;

class SessionSyncCallback implements MailSyncCallback {

    final Mail2SessionActivity activity;

    SessionSyncCallback(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeader(String folderId, int count, List<DBMailInfo> mails) {
        // An empty folder id or a different folder is dropped, so results for other folders never
        // touch this list.
        if(!TextUtils.isEmpty(folderId) && folderId.equals(activity.mailInfo.getFolderId())) {
            // The count text shows mails.size(), not the count argument; for example, 20 mails
            // received with count 57 shows 20.
            activity.countText.setText(String.valueOf(mails.size()));
            activity.adapter.clearAll();
            activity.adapter.updatePage(true, count, mails);

            if (activity.mailList != null && activity.mailList.size() > 0) {
                activity.loadFrameLayout.showContent();
            } else {
                activity.loadFrameLayout.showEmpty();
            }
            activity.listView.stopLoadMore();
            activity.listView.stopRefresh();
        }
    }

    @Override
    public void onBody(String folderId, int count, List<DBMailInfo> mails) {
        if(!TextUtils.isEmpty(folderId) && folderId.equals(activity.mailInfo.getFolderId())) {
            activity.adapter.updatePage(false, count, mails);
            activity.updateReadState();
        }
    }

    @Override
    public void onFail(String message) {
        // Failure is not filtered by folder and stops both load-more and refresh.
        if(activity.mailList != null && activity.mailList.size() > 0){
            activity.loadFrameLayout.showContent();
        } else {
            activity.loadFrameLayout.showEmpty();
        }
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
