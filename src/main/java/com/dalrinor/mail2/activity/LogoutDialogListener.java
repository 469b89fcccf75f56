/*
 * Dialog button handler on the account settings screen that signs out of mail and resets the mail
 * UI state.
 */
package com.dalrinor.mail2.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.common.manager.MainTabManager;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.manager.MailLoginManager;
import com.dalrinor.mail2.kernel.callback.event.MailAccountEventPoster;
import com.dalrinor.mail2.kernel.callback.event.MailBadgeEventPoster;
import com.dalrinor.mail.edit.MailSelectionManager;

class LogoutDialogListener implements OnBtnClickL {

    final Mail2AccountSettingActivity activity;

    LogoutDialogListener(Mail2AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // Steps in order: the login manager logs out, the folder selection is set to none, a
        // logout event is posted and the main drawer is toggled.
        MailLoginManager.getInstance().logout();
        MailSelectionManager.getInstance().switchFolder((FolderSwitcher) null);
        MailAccountEventPoster.postLogout();
        MainTabManager.getInstance().toggleDrawer();
        // Zero unread counts are posted so badges stop showing the signed-out account's numbers,
        // then the screen and its dialog close.
        MailBadgeEventPoster.postUnreadCount(new MailBadgeEventPoster.UnreadCount(0L, 0L));
        activity.finish();
        activity.dialog.dismiss();
    }
}
