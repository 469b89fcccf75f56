/*
 * Waits for a layout pass in which the search container has a positive Y. It then unregisters
 * itself and runs a 300 ms float animation from 0 to 1, which HeaderAnimatorListener drives using
 * the container's window Y and the content root view.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalrinor.R;
import com.dalrinor.im2.utils.AnimatorUtils;

class SearchParentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final KittySearchListActivity activity;

    SearchParentLayoutListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Passes where Y is still 0 or less are ignored and the listener stays registered until
        // the container is placed.
        if (activity.searchParent.getY() > 0) {
            // Removing the listener before starting the animation stops later layout passes from
            // starting it again.
            activity.searchParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            //找到原view的Y值
            int[] originData = new int[2];
            activity.searchParent.getLocationInWindow(originData);
            float startX = originData[0];
            float startY = originData[1];

            View rootView = activity.findViewById(R.id.activity_content);
            AnimatorUtils.startFloatAnimator(new HeaderAnimatorListener(this, startY, rootView), 300L, 0.0F, 1.0F).start();
        }
    }
}
