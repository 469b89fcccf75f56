/*
 * Slide switch handler that stores the delete-confirmation setting through StorageUtil. Open saves
 * true and close saves false, and nothing on the screen is changed here.
 */
package com.dalrinor.mail2.activity;

import com.dalrinor.mail2.utils.StorageUtil;
import com.dalrinor.view.SildeButton;

class DeleteConfirmSlideListener implements SildeButton.SlideListener {

    final Mail2AccountSettingActivity activity;

    DeleteConfirmSlideListener(Mail2AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void close() {
        StorageUtil.setOpenDeleteConfirm(false);
    }

    @Override
    public void open() {
        StorageUtil.setOpenDeleteConfirm(true);
    }
}
