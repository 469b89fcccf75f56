/*
 * Applies the select-all state of the session screen. Unchecking clears the edit selection, and
 * checking selects every mail in the adapter's current data list. Both then update the selection
 * bar and redraw the list so check marks match.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.kernel.callback.MailCheckCallback;
import com.dalrinor.mail.edit.EditManager;

class SessionCheckCallback implements MailCheckCallback {

    final Mail2SessionActivity activity;

    SessionCheckCallback(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnChecked() {
        EditManager.getInstance().clearSelection();
        activity.updateSelectionBar();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAllChecked() {
        EditManager.getInstance().selectMails(activity.adapter.getDataList());
        activity.updateSelectionBar();
        activity.adapter.notifyDataSetChanged();
    }
}
