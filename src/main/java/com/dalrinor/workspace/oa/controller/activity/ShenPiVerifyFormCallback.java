/*
 * Loads the flow description for ShenPiVerifyActivity from the form record. When the form exists
 * and has a non-empty flow explanation, the text is shown with a coloured label. It starts
 * collapsed to 2 lines or expanded, following the activity's isExpand flag.
 * DescribeExpandClickListener toggles it on tap, and DescribeLayoutListener hides the arrow when
 * the text fits on one line. In every other case the whole description layout is hidden.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.db.bean.DBForm;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

/**
 * 审批表单验证回调
 */
class ShenPiVerifyFormCallback implements DMListener<DBForm> {
    final ShenPiVerifyActivity activity;

    ShenPiVerifyFormCallback(ShenPiVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBForm result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.getFlow_explain())) { // 流程说明不为空的时候
                final TextView describeView = (TextView) activity.findViewById(R.id.tv_describe);
                final ImageView expandIcon = (ImageView) activity.findViewById(R.id.select_down);
                // The explanation is appended into the HTML string, so any markup it contains is
                // also rendered by Html.fromHtml.
                describeView.setText(Html.fromHtml("<font color=\"#63afff\">流程说明：</font>" + result.getFlow_explain()));
                activity.findViewById(R.id.layout_describe).setOnClickListener(new DescribeExpandClickListener(this, describeView, expandIcon));

                // Sets the starting line limit so that the tap listener's two-line test toggles
                // from the matching state.
                if (activity.isExpand) {
                    describeView.setMaxLines(999);
                } else {
                    describeView.setMaxLines(2);
                }

                // Added after the text and line limit are set, because the line count it checks
                // depends on both.
                describeView.getViewTreeObserver().addOnGlobalLayoutListener(new DescribeLayoutListener(this, describeView, expandIcon));

            } else {
                activity.findViewById(R.id.layout_describe).setVisibility(View.GONE);
            }
        } else {
            activity.findViewById(R.id.layout_describe).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        DatabaseCallbackUtils.notifyError(this, msg);
    }
}
