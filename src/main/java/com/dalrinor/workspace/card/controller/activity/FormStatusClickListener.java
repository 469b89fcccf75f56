/*
 * Shows the status changes allowed for the form's current status in a bottom sheet and applies the
 * chosen one, either directly or after a reply dialog.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.view.TextAlterDialog;

class FormStatusClickListener implements View.OnClickListener {
    final CardFormDetailActivity activity;

    FormStatusClickListener(CardFormDetailActivity cardFormDetailActivity) {
        this.activity = cardFormDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Status 1 offers both options and status 2 offers only the second. Any other status keeps
        // this empty array, so the sheet shows no choices.
        String[] options = new String[0];
        if (this.activity.detailBean.getStatus() == 1) {
            options = new String[]{"\u5904\u7406\u4e2d", "\u5df2\u5904\u7406"};
        } else if (this.activity.detailBean.getStatus() == 2) {
            options = new String[]{"\u5df2\u5904\u7406"};
        }
        DialogUtils.showBottomSheet(this.activity, "\u8bf7\u9009\u62e9", options, choice -> {
            if (choice.equals("\u5904\u7406\u4e2d")) {
                // The first option moves the form to status 2 with no remark.
                this.activity.submitStatusRemark(2, null);
            } else if (choice.equals("\u5df2\u5904\u7406")) {
                // ask for a reply before marking the form as handled
                TextAlterDialog dialog = new TextAlterDialog(this.activity);
                dialog.setTitle("\u5546\u5bb6\u56de\u590d");
                dialog.setMode(1);
                dialog.setCallBack(new TextAlterDialogCallback(this, dialog));
                dialog.show();
            }
        });
    }
}
