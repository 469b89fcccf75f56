/*
 * Waits for the first layout pass that gives the edit box a width, then measures the real search
 * bar's window position. It places the animated edit box at its start point and records the sizes
 * the expansion needs on shared CollectSearchActivity fields before starting the animator.
 * CollectSearchExpandAnimatorListener reads those fields, so they must be set before the animator
 * starts.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalrinor.R;
import com.dalrinor.im2.utils.AnimatorUtils;

class CollectSearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CollectSearchActivity activity;

    CollectSearchLayoutListener(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Passes before measurement report width 0 and are skipped; removing the listener on the
        // first sized pass ensures the animation starts only once.
        if (activity.edit_layout.getWidth() != 0) {
            activity.edit_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int[] locationSearch = new int[2];
            activity.search_layout.getLocationInWindow(locationSearch);
            activity.endX = locationSearch[0];
            activity.endY = locationSearch[1];
            activity.edit_layout.setX(activity.startX);
            // A startY of 0 means no start position was supplied, so the box starts level with the
            // search bar (yDelta becomes 0) and grows in width instead.
            if (activity.startY == 0) {
                activity.startY = activity.endY;
                activity.fullWidth = true;
            }
            float startY = activity.startY;
            activity.edit_layout.setY(startY);
            float yDelta = activity.endY - startY;
            // searchWidth and editWidth are the left offsets of edit1 and edit2, and the animator
            // slides edit2 by their difference.
            activity.searchWidth = activity.edit1.getLeft();
            activity.editWidth = activity.edit2.getLeft();
            activity.editLayoutWidth = activity.edit_layout.getWidth();
            activity.finishHintWidth = activity.finish_hint.getWidth();
            // The widths were recorded just above, so zeroing them here lets the animator grow
            // them back from 0 to the recorded size.
            if (activity.fullWidth) {
                ViewGroup.LayoutParams layoutParams = activity.edit_layout.getLayoutParams();
                layoutParams.width = 0;
                activity.edit_layout.setLayoutParams(layoutParams);
            }
            ViewGroup.LayoutParams layoutParams = activity.finish_hint.getLayoutParams();
            layoutParams.width = 0;
            activity.finish_hint.setLayoutParams(layoutParams);
            // The real search layout stays hidden until the expand animation ends and shows it
            // again.
            activity.search_layout.setVisibility(View.GONE);
            if (activity.fullWidth) {
                activity.edit_layout.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.new_title_bar_bg_color)));
            } else {
                activity.edit_layout.setBackground(new ColorDrawable(ContextCompat.getColor(activity, R.color.translucent)));
            }
            AnimatorUtils.startFloatAnimator(new CollectSearchExpandAnimatorListener(this, startY, yDelta), 500, 0, 1).start();
        }
    }
}
