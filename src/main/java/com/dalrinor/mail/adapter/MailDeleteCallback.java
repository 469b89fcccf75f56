/*
 * Completes deleting one mail from the list: on success it removes that mail from the items of the
 * adapter reached through the deleter and refreshes, and on failure it only clears the current
 * selection, leaving the list untouched.
 */
package com.dalrinor.mail.adapter;

import com.dalrinor.mail.db.data.bean.DBMailInfo;
import com.dalrinor.mail.listener.FlagListenerAdapter;
import com.dalrinor.mail.manager.MailSelectionManager;

class MailDeleteCallback extends FlagListenerAdapter {
    final MailAdapter.ItemClickListener deleter;
    final DBMailInfo mailInfo;

    MailDeleteCallback(MailAdapter.ItemClickListener deleter, DBMailInfo mailInfo) {
        this.deleter = deleter;
        this.mailInfo = mailInfo;
    }

    @Override
    public void onFail() {
        MailSelectionManager.getInstance().clearSelection();
    }

    @Override
    public void onSuccess() {
        deleter.adapter.items.remove(mailInfo);
        deleter.adapter.refresh();
    }
}
