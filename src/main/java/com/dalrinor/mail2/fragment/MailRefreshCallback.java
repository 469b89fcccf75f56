/*
 * Flag callback that onResume installs on MailFlagPopup; a successful flag action ends edit mode
 * through MailSelectionManager, and onFail does nothing.
 */
package com.dalrinor.mail2.fragment;

import com.dalrinor.mail2.kernel.callback.MailFlagCallback;
import com.dalrinor.mail.edit.MailSelectionManager;

class MailRefreshCallback implements MailFlagCallback {

    final MailHomeFragment fragment;

    MailRefreshCallback(MailHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        MailSelectionManager.getInstance().finishEdit();
    }

    @Override
    public void onFail(String msg) {
    }

}
