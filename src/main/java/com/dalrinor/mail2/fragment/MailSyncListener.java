/*
 * Receives page results for the list from MailSelectionManager: onHeader ends the pull-to-refresh
 * and hands the page to the fragment, onBody passes further results for that page, and onFail
 * stops both the refresh and load-more indicators. Results tagged with an empty folder id, or with
 * one other than the selected folder, are dropped.
 */
package com.dalrinor.mail2.fragment;

import android.text.TextUtils;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailSyncCallback;
import com.dalrinor.mail.edit.MailSelectionManager;

import java.util.List;

class MailSyncListener implements MailSyncCallback {

    final MailHomeFragment fragment;

    MailSyncListener(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeader(String folderId, int page, List<DBMailInfo> mailInfoList) {
        // refreshSessionMode runs before the folder check, so even a dropped page updates the
        // select-all state.
        fragment.refreshSessionMode();
        if (TextUtils.isEmpty(folderId) || !folderId.equals(MailSelectionManager.getInstance().getFolderSwitcher().getRelationId())) {
            return;
        }
        fragment.isLoadingMore = false;
        // Page 1 empties the adapter before showMailList; later pages skip the clear, and the
        // load-more flag is released either way.
        if (page == 1) {

            fragment.mailAdapter.clearAll();
        }
        fragment.showMailList(true, page, mailInfoList);
        fragment.maillistView.stopRefresh();
        if(mailInfoList == null || mailInfoList.size() == 0){
            fragment.maillistView.a(false);
        }else{
            fragment.maillistView.a(true);
        }
    }

    @Override
    public void onBody(String folderId, int page, List<DBMailInfo> mailInfoList) {
        if (TextUtils.isEmpty(folderId) || !folderId.equals(MailSelectionManager.getInstance().getFolderSwitcher().getRelationId())) {
            return;
        }
        fragment.showMailList(false, page, mailInfoList);
    }

    @Override
    public void onFail(String error) {
        fragment.maillistView.stopRefresh();
        fragment.maillistView.stopLoadMore();
    }

}
