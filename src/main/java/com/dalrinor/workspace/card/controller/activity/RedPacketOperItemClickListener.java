/*
 * Handles a tap in the red packet action sheet: the sheet closes first, then the tapped label
 * decides the action. Edit opens the edit page, cancel first asks for confirmation in a two-button
 * dialog, and any other label is passed straight to updateStatus.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.utils.CommonUtils;

class RedPacketOperItemClickListener implements OnOperItemClickL {
    final RedPacketDetailActivity activity;
    final ActionSheetDialog dialog;
    final String[] items;

    RedPacketOperItemClickListener(RedPacketDetailActivity activity, ActionSheetDialog dialog, String[] items) {
        this.activity = activity;
        this.dialog = dialog;
        this.items = items;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // items is the array the sheet displays, so position indexes the tapped label.
        if (items[position].equals("编辑")) {
           activity.openEditPage();
        } else {
            if (items[position].equals("取消活动")) {
                final NormalDialog confirmDialog = CommonUtils.showMessageDialog(activity, "确定是否取消红包活动？");
                confirmDialog.contentGravity(Gravity.CENTER);
                confirmDialog.btnText(new String[]{"取消", "确定"});
                // Listeners are matched to buttons by position: the first handles "取消", and the
                // second handles "确定" and receives the tapped position.
                confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new RedPacketCancelNegativeListener(this, confirmDialog),
                        new RedPacketStateDialogListener(this, confirmDialog, position)});
            } else {
                activity.updateStatus(items[position]);
            }
        }
    }
}
