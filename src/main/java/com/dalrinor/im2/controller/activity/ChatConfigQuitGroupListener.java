/*
 * Button-click callback for the chat settings screen that asks IMGroupManager to leave the group
 * whose id is the activity's chatId.
 */
package com.dalrinor.im2.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.core.utils.dialog.BasicDialog;
import com.dalrinor.im2.model.socket.IMGroupManager;

class ChatConfigQuitGroupListener implements OnBtnClickL {
  final BasicDialog dialog;
  final ChatConfigActivity activity;

  ChatConfigQuitGroupListener(ChatConfigActivity activity, BasicDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    // The loading indicator goes up before the quit request, and this callback never hides it; the
    // dialog closes without waiting for the result.
    activity.showLoading();
    IMGroupManager.getInstance().quitGroup(activity.chatId);
    dialog.dismiss();
  }
}
