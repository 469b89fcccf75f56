/*
 * Confirm-button handler for ChatConfigActivity: it shows the activity's loading indicator, asks
 * IMGroupManager to dismiss the group named by the activity's chatId, and then closes the dialog.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.im2.model.socket.IMGroupManager;

class DismissGroupListener implements OnBtnClickL {
    final ChatConfigActivity activity;
    final BasicDialog dialog;

    DismissGroupListener(ChatConfigActivity activity, BasicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.activity.showLoading();
        IMGroupManager.getInstance().dismissGroup(this.activity.chatId);
        this.dialog.dismiss();
    }
}
