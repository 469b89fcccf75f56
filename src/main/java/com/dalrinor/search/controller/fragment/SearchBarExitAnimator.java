/*
 * Per-frame callback for closing the search bar. It applies the same position, fade, width, hint
 * and elevation formulas as the enter animation, driven by the animator's value, and dismisses the
 * fragment when the run ends.
 */
package com.dalrinor.search.controller.fragment;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.ViewGroup;

import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.utils.AnimatorUtils;

class SearchBarExitAnimator extends AnimatorUtils.AnimatorCallback {
    final GlobalSearchDialogFragment fragment;

    SearchBarExitAnimator(GlobalSearchDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        // Once the fragment has no context, frames are ignored; the elevation step below passes
        // that context to dp2px.
        if (fragment.getContext() == null)
            return;
        super.onUpdate(valueAnimator);
        float value = (float) valueAnimator.getAnimatedValue();
        int height = fragment.selectedTabIndex - fragment.originY;
        fragment.animatorLayout.setY(fragment.originY + height * value);

        fragment.baseView.setAlpha(value);
        ViewGroup.LayoutParams lp = fragment.animatorFinishView.getLayoutParams();
        lp.width = (int) (fragment.scrollOffset * value);
        fragment.animatorFinishView.setLayoutParams(lp);
        fragment.animatorSearchHint.setTranslationX((fragment.lastSearchType - fragment.maxItemHeight) * value);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.searchViewLayout.setElevation(SizeUtils.dp2px(fragment.getContext(), 3) * value);
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        // Dismissal happens only after the last frame, so the fragment stays on screen for the
        // whole run.
        fragment.dismiss();
    }
}
