/*
 * Refresh run for MailSelectionManager: it resets the page to 1, ensures a default folder, and
 * reads that page with getPageWithLimit. A non-empty page is delivered and the selection
 * refreshed. An empty or null page triggers fetchUnfetched, and its SessionLoadCallback reads and
 * delivers the page again once the fetch succeeds.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.helper.MailListLoader;

import java.util.List;

/**
 * 从第一页重新加载邮件，本地没有数据时先拉取。
 */
class MailRefreshTask implements Runnable {
    final MailSelectionManager owner;

    MailRefreshTask(MailSelectionManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resetPage();
        owner.ensureDefaultFolder();

        if (owner.folderSwitcher == null) {
            return;
        }

        List<DBMailInfo> dbMailList =
            MailListLoader.getInstance()
                .getPageWithLimit(owner.page, owner.folderSwitcher);
        if (dbMailList != null && dbMailList.size() > 0) {
            owner.deliverPage(owner.folderSwitcher.getRelationId(), owner.page, dbMailList);

            if (dbMailList == null || dbMailList.size() == 0) {
                if (owner.page > 1) {
                    owner.page = owner.page - 1;
                }
            }
            MailSelectionManager.getInstance().notifySelectionChanged();
        } else {
            // The callback keeps this task, so it can reach the same owner and its current page
            // when the fetch finishes.
            MailListLoader.getInstance().fetchUnfetched(owner.folderSwitcher,
                    owner.page, new SessionLoadCallback(MailRefreshTask.this));
        }
    }
}
