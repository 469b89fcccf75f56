/*
 * Asks MailFlagPopup to mark the detail screen's current mail as read and refresh it, and lets
 * FlagCallbackListener handle the result.
 */
package com.dalrinor.mail.activity;

import com.dalrinor.mail.edit.MailFlagPopup;

/**
 * Description: 标记已读
 */
class FlagRunnable implements Runnable {

    final MailDetailActivity activity;

    FlagRunnable(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With no mail loaded there is nothing to flag; exceptions from the request are
            // swallowed here rather than passed on to the caller.
            if (activity.mailInfo != null) {
                //设置已读
                try {
                    MailFlagPopup.getInstance().flagAndRefresh(activity.mailInfo, true, new FlagCallbackListener(this));
                } catch (Exception e) {

                }
            }
        }catch (Exception ex) {

        }
    }
}
