/*
 * Drives each frame of the search bar's opening animation, which SearchBarLayoutListener starts
 * with a value running from 0 to 1 over 500 ms. Each frame moves the animated bar from originY
 * toward the measured target Y and fades the base view in. It also grows the finish view toward
 * its measured width, slides the hint sideways and raises the elevation toward 3dp. At the end it
 * swaps the animated copy for the real search layout.
 */
package com.dalrinor.search.controller.fragment;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.AnimatorUtils;

class SearchBarEnterAnimator extends AnimatorUtils.AnimatorCallback {
    final SearchBarLayoutListener layoutListener;

    SearchBarEnterAnimator(SearchBarLayoutListener layoutListener) {
        super();
        this.layoutListener = layoutListener;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        super.onUpdate(valueAnimator);
        float value = (float) valueAnimator.getAnimatedValue();
        // selectedTabIndex holds the Y measured by the layout listener. With originY 100 and
        // selectedTabIndex 300, a value of 0.5 puts the bar at 100 + 200 * 0.5 = 200.
        int height = layoutListener.fragment.selectedTabIndex - layoutListener.fragment.originY;
        layoutListener.fragment.animatorLayout.setY(layoutListener.fragment.originY + height * value);
        layoutListener.fragment.baseView.setAlpha(value);
        ViewGroup.LayoutParams lp = layoutListener.fragment.animatorFinishView.getLayoutParams();
        lp.width = (int) (layoutListener.fragment.scrollOffset * value);
        layoutListener.fragment.animatorFinishView.setLayoutParams(lp);
        // The hint shift is the gap between the two left edges the layout listener saved, scaled
        // by value, so at 1 it has moved the full gap.
        layoutListener.fragment.animatorSearchHint.setTranslationX((layoutListener.fragment.lastSearchType - layoutListener.fragment.maxItemHeight) * value);
        // Elevation exists only from Lollipop on, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutListener.fragment.searchViewLayout.setElevation(SizeUtils.dp2px(layoutListener.fragment.getContext(), 3) * value);
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        layoutListener.fragment.animatorLayout.setVisibility(View.GONE);
        layoutListener.fragment.searchLayout.setVisibility(View.VISIBLE);
        // Item layout params are applied only after the real search layout is visible again.
        layoutListener.fragment.applyAllItemLayoutParams();
    }
}
