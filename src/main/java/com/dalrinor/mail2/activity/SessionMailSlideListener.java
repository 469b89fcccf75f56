/*
 * Slide switch handler on the account settings screen that stores the session-mail setting through
 * StorageUtil: open saves true and close saves false.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.view.SildeButton;

class SessionMailSlideListener implements SildeButton.SlideListener {

    final Mail2AccountSettingActivity activity;

    SessionMailSlideListener(Mail2AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        StorageUtil.setOpenSessionMail(false);
    }

    @Override
    public void open() {
        StorageUtil.setOpenSessionMail(true);
    }
}
