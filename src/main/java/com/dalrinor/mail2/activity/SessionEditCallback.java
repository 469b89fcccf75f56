/*
 * Switches the session screen in and out of edit mode. Starting disables pull-to-refresh, redraws
 * the list, refreshes the flag popup from EditManager and updates the selection bar. Finishing and
 * cancelling both re-enable refresh, redraw, hide the popup and rebuild the normal title bar.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.kernel.callback.MailEditCallback;
import com.dalrinor.mail.edit.EditManager;
import com.dalrinor.mail.edit.MailFlagPopup;

class SessionEditCallback implements MailEditCallback {

    final Mail2SessionActivity activity;

    SessionEditCallback(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doStartEdit() {
        activity.listView.setPullRefreshEnable(false);
        activity.adapter.notifyDataSetChanged();
        MailFlagPopup.getInstance().refreshView(EditManager.getInstance());
        activity.updateSelectionBar();
    }

    @Override
    public void doFinishEdit() {
        activity.listView.setPullRefreshEnable(true);
        activity.adapter.notifyDataSetChanged();
        MailFlagPopup.getInstance().hideView();
        activity.initTitleBar();
    }

    /**
     * Cancelling runs the same steps as finishing, so changes to one usually belong in both.
     */
    @Override
    public void doCancelEdit() {
        activity.listView.setPullRefreshEnable(true);
        activity.adapter.notifyDataSetChanged();
        MailFlagPopup.getInstance().hideView();
        activity.initTitleBar();
    }
}
