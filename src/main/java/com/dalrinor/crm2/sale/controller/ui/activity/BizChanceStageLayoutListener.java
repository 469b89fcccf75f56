/*
 * One-shot layout listener that waits until the stage scroll view has a positive height, stores
 * that height in the activity's stageWidth, then collapses the view to zero height and hides it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class BizChanceStageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BizChanceListActivity activity;

    BizChanceStageLayoutListener(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.hsvStage.getHeight() > 0) {
            // Removing itself first keeps later layouts from measuring again; while the height is
            // still 0 the listener stays registered.
            activity.hsvStage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            activity.stageWidth = activity.hsvStage.getHeight();
            ViewGroup.LayoutParams layoutParams = activity.hsvStage.getLayoutParams();
            layoutParams.height = 0;
            activity.hsvStage.setLayoutParams(layoutParams);
            activity.hsvStage.setVisibility(View.GONE);
        }
    }
}
