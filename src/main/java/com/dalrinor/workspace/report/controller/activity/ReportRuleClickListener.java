/*
 * Opens RuleActivity on the logged-in user's report rule page when clicked.
 */
package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.report.utils.ReportUtils;

class ReportRuleClickListener implements View.OnClickListener {
    final ReportMainActivity activity;

    ReportRuleClickListener(ReportMainActivity reportMainActivity) {
        this.activity = reportMainActivity;
    }

    @Override
    public void onClick(View view) {
        // Without other_config there is no rule URL, so the click does nothing. Otherwise the
        // session token is appended as a token query parameter.
        if (ReportUtils.getLoginUser().getOther_config() != null) {
            Intent intent = new Intent(activity, RuleActivity.class);
            intent.putExtra("url", ReportUtils.getLoginUser().getOther_config().getRule_url_report() + "?token=" + ReportUtils.getLoginUser().getToken());
            activity.startActivity(intent);
        }
    }
}
