/*
 * Click listener for a BasicDialog opened from ChatConfigActivity; a click only closes the dialog
 * and takes no other action on the activity.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.dialog.BasicDialog;

class ChatConfigDismissListener implements OnBtnClickL {
    final ChatConfigActivity activity;
    final BasicDialog dialog;

    ChatConfigDismissListener(ChatConfigActivity activity, BasicDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        this.dialog.dismiss();
    }
}
