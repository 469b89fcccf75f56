/*
 * Leaves the detail screen by dismissing its dialog, calling forward(true) and then finishing, so
 * forward runs while the activity is still alive.
 */
package com.dalrinor.mail.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class ExitWithSaveListener implements OnBtnClickL {

    final MailDetailActivity activity;

    ExitWithSaveListener(MailDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBtnClick() {
        activity.dialog.dismiss();
        //保存
        activity.forward(true);
        activity.finish();
    }
}
