/*
 * Hides the expand icon once the flow description has been laid out and fits on one line, since
 * there is nothing to expand.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 流程说明布局监听
 */
class DescribeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShenPiVerifyFormCallback listener;
    final TextView describeView;
    final ImageView expandIcon;

    DescribeLayoutListener(ShenPiVerifyFormCallback listener, TextView describeView, ImageView expandIcon) {
        this.listener = listener;
        this.describeView = describeView;
        this.expandIcon = expandIcon;
    }

    @Override
    public void onGlobalLayout() {
        // getLineCount is only valid after layout, so the check runs from a global layout
        // callback; empty text with 0 lines also hides the icon.
        if (describeView.getLineCount() <= 1) {
            expandIcon.setVisibility(View.GONE);
        }
    }
}
