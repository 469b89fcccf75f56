/*
 * Listener for a NormalDialog button that opens RuleActivity with the login user's report rule
 * URL, with the user token appended, and then closes the dialog.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.workspace.report.utils.ReportUtils;

class OpenRuleDialogListener implements OnBtnClickL {
    final WorkReportAllTypeAcitivity activity;
    final com.flyco.dialog.widget.NormalDialog dialog;

    OpenRuleDialogListener(WorkReportAllTypeAcitivity activity, com.flyco.dialog.widget.NormalDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onBtnClick() {
        // Without other_config there is no rule URL, so no screen is opened and the button only
        // closes the dialog.
        if (ReportUtils.getLoginUser().getOther_config() != null) {
            Intent intent1 = new Intent(activity, RuleActivity.class);
            // The token goes in a query string, for example rule_url + "?token=" + token, so the
            // rule URL is expected to have no query part of its own.
            intent1.putExtra("url", ReportUtils.getLoginUser().getOther_config().getRule_url_report() + "?token=" + ReportUtils.getLoginUser().getToken());
            activity.startActivity(intent1);
        }
        // Runs whether or not RuleActivity was started.
        dialog.dismiss();
    }
}
