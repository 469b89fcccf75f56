/*
 * Button-click callback that only dismisses the BasicDialog it was built with, leaving the chat
 * settings activity unchanged.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.dialog.BasicDialog;

class ChatConfigDialogDismissListener implements OnBtnClickL {
  final BasicDialog dialog;
  final ChatConfigActivity activity;

  ChatConfigDialogDismissListener(ChatConfigActivity activity, BasicDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
