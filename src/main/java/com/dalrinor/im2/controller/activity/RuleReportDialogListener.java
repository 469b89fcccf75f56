/*
 * Handles the button of a report rule dialog. If the current user's getOther_config() is set, it
 * resets state and opens RuleActivity at the report rule URL, with the user's token appended as a
 * token query parameter. In every case it then dismisses the dialog and finishes the activity.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.report.controller.activity.RuleActivity;

class RuleReportDialogListener implements OnBtnClickL {
    final ReportRuleCallback parent;
    final com.flyco.dialog.widget.NormalDialog confirmDialog;

    RuleReportDialogListener(ReportRuleCallback parent, com.flyco.dialog.widget.NormalDialog confirmDialog) {
        this.parent = parent;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onBtnClick() {
        if (CommonUtils.getCurrentUser().getOther_config() != null) {
            parent.parent.activity.resetState();
            Intent intent = new Intent(parent.parent.activity, RuleActivity.class);
            intent.putExtra("url", CommonUtils.getCurrentUser().getOther_config().getRule_url_report() + "?token=" + CommonUtils.getCurrentUser().getToken());
            parent.parent.activity.startActivity(intent);
        }
        confirmDialog.dismiss();
        parent.parent.activity.finish();
    }
}
