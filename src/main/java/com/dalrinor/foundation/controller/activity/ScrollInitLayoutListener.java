/*
 * Waits for baseView's first layout with a nonzero height. It then records that height as
 * headerHeight, pushes the sheet down by that amount so it starts off screen, and prepares a
 * black, fully transparent backdrop. animateBarIn starts 100ms later.
 */
package com.dalrinor.foundation.controller.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalrinor.foundation.R;

class ScrollInitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BasicBarScrollHelper helper;

    ScrollInitLayoutListener(BasicBarScrollHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        // A height of zero means the view is not measured yet; headerHeight must be nonzero
        // because the alpha math divides by it.
        if (helper.baseView.getHeight() > 0) {
            // Removed at once so the setup runs only once; later layouts caused by the margin
            // animations would otherwise reset the sheet's position.
            helper.baseView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            helper.headerHeight = helper.baseView.getHeight();
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) helper.baseView.getLayoutParams();
            marginLayoutParams.topMargin = helper.headerHeight;
            helper.baseView.setLayoutParams(marginLayoutParams);
            helper.bgView.setBackground(new ColorDrawable(0xFF000000));
            helper.bgView.setAlpha(0f);
            helper.activity.getToolBarView().setBackground(ContextCompat.getDrawable(helper.activity,R.drawable.titlebar_bg_radius));
            helper.baseView.postDelayed(() -> helper.animateBarIn(), 100);
        }
    }
}
