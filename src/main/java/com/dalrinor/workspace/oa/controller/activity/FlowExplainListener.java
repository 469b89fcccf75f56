/*
 * When the form record arrives with a non-empty flow explanation, fills the explanation view
 * behind a coloured "流程说明：" prefix and wires an ExpandToggleListener to the description area. It
 * sets the starting line limit from the "isExpand" extra, attaches CollapseHintLayoutListener for
 * short text and shows the area. A null record or empty explanation leaves the area as it was.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class FlowExplainListener implements DMListener<DBForm> {
    final ApprovalDetailActivity activity;

    FlowExplainListener(ApprovalDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFinish(DBForm model) {
        if (model != null && !TextUtils.isEmpty(model.getFlow_explain())) {
            // The explanation is parsed as HTML together with the prefix, so any markup it
            // contains is rendered.
            activity.flowExplainView.setText(Html.fromHtml("<font color=\"#63afff\">" + "流程说明：" + "</font>" + model.getFlow_explain()));

            activity.describeLayout.setOnClickListener(new ExpandToggleListener(this));

            // The extra defaults to expanded; 999 lines acts as no limit, while 2 lines is the
            // collapsed view.
            if (activity.getIntent().getBooleanExtra("isExpand", true)) {
                activity.flowExplainView.setMaxLines(999);
            } else {
                activity.flowExplainView.setMaxLines(2);
            }

            activity.flowExplainView.getViewTreeObserver().addOnGlobalLayoutListener(new CollapseHintLayoutListener(this));
            activity.describeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMessage) {
        DatabaseCallbackUtils.notifyError(this, errorMessage);
    }
}
