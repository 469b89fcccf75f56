/*
 * Toggles the mail list between browsing and multi-select edit mode. Starting an edit turns off
 * pull-to-refresh and shows the selection menu and flag popup. Cancelling or finishing turns
 * refresh back on, returns the tab bar to the folder held by the selection manager, and hides the
 * popup.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.edit.MailFlagPopup;
import com.dalrinor.mail.edit.MailSelectionManager;
import com.dalrinor.mail2.kernel.callback.MailEditCallback;

class EditCallbackHandler implements MailEditCallback {

    final MailHomeFragment fragment;

    EditCallbackHandler(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doCancelEdit() {
        // Cancel and finish run identical steps, so a change to one must be copied to the other.
        fragment.maillistView.setPullRefreshEnable(true);
        fragment.mailAdapter.notifyDataSetChanged();
        MainTabManager.getInstance().switchFolder(MailSelectionManager.getInstance().getFolderSwitcher());
        MailFlagPopup.getInstance().hideView();
    }

    @Override
    public void doFinishEdit() {
        fragment.maillistView.setPullRefreshEnable(true);
        fragment.mailAdapter.notifyDataSetChanged();
        MainTabManager.getInstance().switchFolder(MailSelectionManager.getInstance().getFolderSwitcher());
        MailFlagPopup.getInstance().hideView();
    }

    @Override
    public void doStartEdit() {
        // Refresh stays off until doCancelEdit or doFinishEdit turns it back on.
        fragment.maillistView.setPullRefreshEnable(false);
        fragment.mailAdapter.notifyDataSetChanged();
        MainTabManager.getInstance().showSelectionMenu(MailSelectionManager.getInstance());
        MailFlagPopup.getInstance().refreshView(MailSelectionManager.getInstance());
    }
}
