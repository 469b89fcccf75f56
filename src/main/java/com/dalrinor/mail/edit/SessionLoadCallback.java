/*
 * Completion callback for the fetch started by MailRefreshTask. On success it re-reads the owner's
 * current page, delivers it even when empty, steps the page back by one when nothing came back,
 * and refreshes the selection. On failure it reports the message through notifyError.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailListCallback;
import com.dalrinor.mail.helper.MailListLoader;

import java.util.List;

/**
 * 未拉取的邮件取回后重新读取当前页并回调。
 */
class SessionLoadCallback implements MailListCallback {
    final MailRefreshTask owner;

    SessionLoadCallback(MailRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(String errorMsg) {
        owner.owner.notifyError("error msg:" + errorMsg);
    }

    @Override
    public void onSuccess() {
        final int loadPage;
        // This follows the same lock pattern as loadCurrentPage. The page is read once under the
        // owner's lock, and the step-back applies only if the page is unchanged: an empty,
        // unchanged page 2 becomes 1.
        synchronized (owner.owner) {
            loadPage = owner.owner.page;
        }
        List<DBMailInfo> dbMailList =
            MailListLoader.getInstance().getPageWithLimit(loadPage, owner.owner.folderSwitcher);
        owner.owner.deliverPage(owner.owner.folderSwitcher.getRelationId(), loadPage, dbMailList);

        if (dbMailList == null || dbMailList.size() == 0) {
            synchronized (owner.owner) {
                if (owner.owner.page == loadPage && owner.owner.page > 1) {
                    owner.owner.page = owner.owner.page - 1;
                }
            }
        }
        MailSelectionManager.getInstance().notifySelectionChanged();
    }
}
