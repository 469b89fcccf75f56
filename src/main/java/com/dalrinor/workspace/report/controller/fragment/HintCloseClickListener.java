/*
 * Hides the report-creation hint when its close icon is tapped: it holds the close icon, the hint
 * text and the divider line from the form header, and sets each to GONE.
 */
package com.dalrinor.workspace.report.controller.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HintCloseClickListener implements View.OnClickListener {

    final ReportCreateFragment fragment;
    final TextView contentView;
    final View lineView;
    final ImageView closeView;

    HintCloseClickListener(ReportCreateFragment fragment, ImageView closeView, TextView contentView, View lineView) {
        this.fragment = fragment;
        this.closeView = closeView;
        this.contentView = contentView;
        this.lineView = lineView;
    }

    @Override
    public void onClick(View v) {
        // GONE takes the views out of layout, so the header shrinks instead of leaving blank
        // space.
        closeView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        lineView.setVisibility(View.GONE);
    }
}
