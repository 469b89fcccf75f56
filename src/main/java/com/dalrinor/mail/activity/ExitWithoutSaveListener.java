/*
 * Follows the same exit order as the saving variant but passes false: dismiss the dialog, call
 * forward(false), then finish the detail screen.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ExitWithoutSaveListener implements OnBtnClickL {

    final MailDetailActivity activity;

    ExitWithoutSaveListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        activity.forward(false);
        activity.finish();
    }
}
