/*
 * Bridges select-all and unselect-all events to the shared selection singleton, then redraws the
 * fragment's mail list so the rows reflect the new selection.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail2.kernel.callback.MailCheckCallback;

class CheckCallback implements MailCheckCallback {

    final MailHomeFragment fragment;

    CheckCallback(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllChecked() {
        // Selects exactly the rows the adapter currently holds, so mails not loaded into the list
        // stay unselected.
        MailSelectionManager.getInstance().selectMails(fragment.mailAdapter.getDataList());
        fragment.mailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnChecked() {
        MailSelectionManager.getInstance().clearSelection();
        fragment.mailAdapter.notifyDataSetChanged();
    }
}
