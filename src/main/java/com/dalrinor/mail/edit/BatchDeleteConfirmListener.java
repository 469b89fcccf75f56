/*
 * Handles the confirm button of the batch-delete prompt that MailFlagPopup.deleteMails opens. It
 * closes the owner's dialog, marks the whole list deleted through MailFlagHelper, and posts a
 * delete-list event only when sameSession is false.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail2.kernel.callback.event.MailFlagEventPoster;
import com.dalrinor.mail.helper.MailFlagHelper;

import java.util.List;

/**
 * 确认批量删除后关闭对话框并执行删除。
 */
class BatchDeleteConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailFlagPopup owner;
    final List list;
    final MailFlagCallback callback;
    final boolean sameSession;

    BatchDeleteConfirmListener(MailFlagPopup owner, List list, MailFlagCallback callback, boolean sameSession) {
        this.owner = owner;
        this.list = list;
        this.callback = callback;
        this.sameSession = sameSession;
    }

    @Override
    public void onBtnClick() {
        owner.dialog.dismiss();
        MailFlagHelper.getInstance().markDeleted(list, callback);
        // This uses the same event rule as the direct branch of deleteMails, so both paths notify
        // other views alike.
        if (!sameSession) {
            MailFlagEventPoster.postDeleteList(list);
        }
    }
}
