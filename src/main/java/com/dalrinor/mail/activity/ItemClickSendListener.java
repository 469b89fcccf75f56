/*
 * Action-sheet handler on the detail screen that opens the send screen for the current mail, in a
 * mode chosen by the tapped row, and then dismisses the sheet.
 */
package com.dalrinor.mail.activity;

import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.mail.manager.MailSendManager;

class ItemClickSendListener implements OnOperItemClickL {

    final ActionSheetDialog dialog;
    final MailDetailActivity activity;

    ItemClickSendListener(MailDetailActivity activity, ActionSheetDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        //发送邮件
        String type;
        // Row 0 maps to TWO_CODE; every other row position maps to THREE_CODE.
        if (position == 0) {
            type = MailSendManager.TWO_CODE;
        } else {
            type = MailSendManager.THREE_CODE;
        }
        // activity.mailInfo must be non-null when a row is tapped, because its id is read here.
        MailSendActivity.startSend(activity, type, activity.mailInfo.getId(), false);
        dialog.dismiss();
    }

}
