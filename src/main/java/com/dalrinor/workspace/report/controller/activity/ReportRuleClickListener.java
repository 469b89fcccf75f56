package com.dalrinor.workspace.report.controller.activity;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.report.util.ReportHelper;

class ReportRuleClickListener implements View.OnClickListener {
    final ReportMainActivity activity;

    ReportRuleClickListener(ReportMainActivity reportMainActivity) {
        this.activity = reportMainActivity;
    }

    @Override
    public void onClick(View view) {
        // Without other_config the tap does nothing.
        if (ReportHelper.getLoginUser5().getOther_config() != null) {
            Intent intent = new Intent(activity, RuleActivity.class);
            // The login token is appended as a query parameter, e.g. "<rule_url>?token=<token>".
            intent.putExtra("url", ReportHelper.getLoginUser5().getOther_config().getRule_url_report() + "?token=" + ReportHelper.getLoginUser5().getToken());
            activity.startActivity(intent);
        }
    }
}
