package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;

class ExitWithSaveListener implements a_2 {

    final MailDetailActivity activity;

    ExitWithSaveListener(MailDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBtnClick() {
        // Dialog is dismissed before forward(true) and finish.
        activity.dialog.dismiss();
        //保存
        activity.forward(true);
        activity.finish();
    }
}
