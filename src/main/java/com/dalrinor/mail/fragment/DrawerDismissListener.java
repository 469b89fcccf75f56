/*
 * Dialog button handler that first releases the mail session, passing true, and then dismisses the
 * fragment's logout dialog.
 */
package com.dalrinor.mail.fragment;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.mail.session.MailAccountManager;

class DrawerDismissListener
        implements OnBtnClickL {
    final NavigationDrawerFragment fragment;

    DrawerDismissListener(final NavigationDrawerFragment param1) {
        fragment = param1;
    }

    public void onBtnClick() {
        MailAccountManager.releaseSession(true);
        fragment.logoutDialog.dismiss();
    }
}
