/*
 * Waits for the search bar's first real layout and records its measured geometry into the
 * fragment. It then resets the animated copy to its starting state and starts the 500 ms enter
 * animation. Both animators read the values stored here each frame: the target Y, the finish width
 * and the two left edges.
 */
package com.dalrinor.search.controller.fragment;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dalrinor.im2.utils.AnimatorUtils;

class SearchBarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GlobalSearchDialogFragment fragment;

    SearchBarLayoutListener(GlobalSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means the bar is not laid out yet, so the listener stays registered for a
        // later pass.
        if (fragment.searchLayout.getWidth() == 0)
            return;
        // Unregistering first means the measuring and the animation happen once.
        fragment.searchLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int[] locations = new int[2];
        fragment.searchLayout.getLocationInWindow(locations);
        fragment.selectedTabIndex = locations[1];
        fragment.animatorLayout.setY(fragment.originY);
        ViewGroup.LayoutParams backlp = fragment.backImage.getLayoutParams();
        backlp.width = 0;
        fragment.backImage.setLayoutParams(backlp);
        fragment.backImage.setVisibility(View.GONE);
        // The finish view's full width is saved before it is set to 0, so the animators can grow
        // it back to that width.
        fragment.scrollOffset = fragment.animatorFinishView.getWidth();
        ViewGroup.LayoutParams lp = fragment.animatorFinishView.getLayoutParams();
        lp.width = 0;
        fragment.animatorFinishView.setLayoutParams(lp);
        fragment.maxItemHeight = fragment.animatorSearchHint.getLeft();
        fragment.lastSearchType = fragment.animatorSearchLayout.getLeft();
        // The real layout stays hidden while the animated copy plays; the enter animator shows it
        // again at the end.
        fragment.searchLayout.setVisibility(View.GONE);
        ValueAnimator valueAnimator = AnimatorUtils.startFloatAnimator(new SearchBarEnterAnimator(this), 500, 0f, 1f);
        valueAnimator.start();
    }
}
