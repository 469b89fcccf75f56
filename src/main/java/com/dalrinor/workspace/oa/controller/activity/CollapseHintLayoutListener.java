/*
 * Hides the expand arrow when the flow explanation lays out in one line or fewer. It runs on each
 * global layout pass and only ever hides the arrow.
 */
package com.dalrinor.workspace.oa.controller.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class CollapseHintLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FlowExplainListener outer;

    CollapseHintLayoutListener(FlowExplainListener flowExplainListener){
        outer = flowExplainListener;
    }

    @Override
    public void onGlobalLayout() {
        if (outer.activity.flowExplainView.getLineCount() <= 1) {
            outer.activity.arrowDown.setVisibility(View.GONE);
        }
    }
}
