/*
 * Toggles the host activity's flow explanation between two lines and expanded, swapping the arrow
 * image to match. A max of two lines or fewer counts as collapsed, so a click on it expands to 999
 * lines.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.dalrinor.R;

class ExpandToggleListener implements View.OnClickListener {
    final FlowExplainListener host;

    ExpandToggleListener(FlowExplainListener host) {
        this.host = host;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View view) {
        if (host.activity.flowExplainView.getMaxLines() <= 2) {
            host.activity.arrowDown.setImageResource(R.drawable.selected_c);
            host.activity.flowExplainView.setMaxLines(999);
        } else {
            host.activity.arrowDown.setImageResource(R.drawable.selected_o);
            host.activity.flowExplainView.setMaxLines(2);
        }
    }
}
