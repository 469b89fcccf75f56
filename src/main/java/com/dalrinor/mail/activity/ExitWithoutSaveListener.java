package com.dalrinor.mail.activity;

import com.flyco.dialog.b.a_2;

class ExitWithoutSaveListener implements a_2 {

    final MailDetailActivity activity;

    ExitWithoutSaveListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick() {
        // Dialog is dismissed before forward(false) and finish.
        activity.dialog.dismiss();
        activity.forward(false);
        activity.finish();
    }
}
