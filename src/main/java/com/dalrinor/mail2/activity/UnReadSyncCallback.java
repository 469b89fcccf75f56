package com.dalrinor.mail2.activity;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail.edit.FolderManager;

import java.util.List;

class UnReadSyncCallback implements MailSyncCallback {
    final Mail2UnReadListActivity activity;

    UnReadSyncCallback(Mail2UnReadListActivity mail2UnReadListActivity) {
        this.activity = mail2UnReadListActivity;
    }

    @Override
    public void onHeader(String relationId, int requestId, List<DBMailInfo> mailList) {
        if (!TextUtils.isEmpty(relationId) && relationId.equals(FolderManager.getInstance().getFolderSwitcher().getRelationId())) {
            activity.adapter.doClearDataCollection();
            activity.updateUnreadCount(mailList.size());
            activity.adapter.doChangeDataSet(true, requestId, mailList);
            if (activity.mailList == null || activity.mailList.size() <= 0) {
                this.activity.loadFrameLayout.showEmpty();
            } else {
                activity.loadFrameLayout.showContent();
            }
            activity.listView.stopRefresh();
        }
    }

    @Override
    public void onBody(String relationId, int requestId, List<DBMailInfo> mailList) {
        if (!TextUtils.isEmpty(relationId) && relationId.equals(FolderManager.getInstance().getFolderSwitcher().getRelationId())) {
            activity.adapter.doChangeDataSet(false, requestId, mailList);
        }
    }

    @Override
    public void onFail(String str) {
        if (activity.mailList == null || activity.mailList.size() <= 0) {
            activity.loadFrameLayout.showEmpty();
        } else {
            activity.loadFrameLayout.showContent();
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
