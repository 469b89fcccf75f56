/*
 * Handles a tap in the collected item's action sheet. The first row forwards the collected item;
 * the second asks the chat manager to cancel the collection, and the detail screen closes on
 * success.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.im2.model.socket.IMChatManager;

class CollectDialogItemListener implements OnOperItemClickL {
    final InformationMoreClickListener clickListener;
    final ActionSheetDialog dialog;

    CollectDialogItemListener(InformationMoreClickListener listener, ActionSheetDialog dialog) {
        this.clickListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the items array built in InformationMoreClickListener; any
        // other position only dismisses the dialog.
        switch (position) {
            case 0:
                // 转发收藏
                clickListener.informationActivity.forwardCollect();
                break;
            case 1:
                // 取消收藏
                IMChatManager.getInstance().cancelCollect(clickListener.informationActivity.collectMessage.getId(), new CancelCollectResultListener(this));
                break;
        }
        // The dialog closes for every position, before the result of the cancel request arrives.
        dialog.dismiss();
    }
}
