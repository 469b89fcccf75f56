/*
 * Handles the confirm button of a dialog set up by MailActionHandler. It dismisses the dialog,
 * shows loading, then asks the config manager to delete the mails in starredList.
 * FlagSyncCompleteListener hides loading on success, and MailSyncCompleteTask then ends edit mode
 * and calls listener.onSuccess on the UI thread.
 */
package com.dalrinor.mail.manager;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.FlagListenerAdapter;

import java.util.ArrayList;
import java.util.List;

class FlagSyncDialogListener implements OnBtnClickL {
    final MailActionHandler owner;
    final NormalDialog dialog;
    final List unreadList;
    final List starredList;
    final FlagListenerAdapter listener;

    FlagSyncDialogListener(MailActionHandler owner, NormalDialog dialog, List unreadList, List starredList, FlagListenerAdapter listener) {
        this.owner = owner;
        this.dialog = dialog;
        this.unreadList = unreadList;
        this.starredList = starredList;
        this.listener = listener;
    }

    @Override
    public void onBtnClick() {
        dialog.dismiss();
        owner.showLoading();
        List<Long> uidList = new ArrayList<>();
        for (DBMailInfo info : (List<DBMailInfo>) unreadList) {
            uidList.add(info.getUid());
        }

        // Loading stays visible until this delete reports success through
        // FlagSyncCompleteListener.
        MailFacade.getConfigManager().deleteMails(starredList, new FlagSyncCompleteListener(this));
    }
}
