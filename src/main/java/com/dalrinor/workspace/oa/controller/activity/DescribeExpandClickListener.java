/*
 * Toggles the flow description between collapsed and expanded when its layout is tapped, and swaps
 * the arrow icon to match.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

/**
 * 流程说明展开点击监听
 */
class DescribeExpandClickListener implements View.OnClickListener {
    final ShenPiVerifyFormCallback listener;
    final TextView describeView;
    final ImageView expandIcon;

    DescribeExpandClickListener(ShenPiVerifyFormCallback listener, TextView describeView, ImageView expandIcon) {
        this.listener = listener;
        this.describeView = describeView;
        this.expandIcon = expandIcon;
    }

    @Override
    @TargetApi(16)
    public void onClick(View v) {
        // Two lines or fewer counts as collapsed, so the text expands to 999 lines with the
        // selected_c icon; otherwise it collapses back to 2 lines with selected_o.
        if (describeView.getMaxLines() <= 2) {
            expandIcon.setImageResource(R.drawable.selected_c);
            describeView.setMaxLines(999);
        } else {
            expandIcon.setImageResource(R.drawable.selected_o);
            describeView.setMaxLines(2);
        }
    }
}
