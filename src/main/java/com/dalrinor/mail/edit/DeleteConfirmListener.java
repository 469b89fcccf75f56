/*
 * Confirm-button handler for the single-mail delete prompt built by
 * MailFlagPopup.deleteDeleteMail's sibling deleteMail; it marks the one mail deleted with the
 * stored callback and then dismisses the owner's dialog.
 */
package com.dalrinor.mail.edit;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail.helper.MailFlagHelper;

/**
 * 确认删除单封邮件后执行删除并关闭对话框。
 */
class DeleteConfirmListener implements com.flyco.dialog.listener.OnBtnClickL {
    final MailFlagPopup owner;
    final DBMailInfo info;
    final MailFlagCallback callback;

    DeleteConfirmListener(MailFlagPopup owner, DBMailInfo info, MailFlagCallback callback) {
        this.owner = owner;
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void onBtnClick() {
        // Unlike the batch listener, deletion runs before the dialog closes, and no event is
        // posted.
        MailFlagHelper.getInstance().markDeleted(info, callback);
        owner.dialog.dismiss();
    }
}
