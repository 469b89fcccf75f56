/*
 * Drives the search bar expansion frame by frame from the animator's ratio. The edit box slides
 * vertically toward the real search bar, its width optionally grows, the content fades in and the
 * finish hint widens. At the end the animated placeholder is swapped for the real search layout,
 * which then gets focus and the soft keyboard.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.core.utils.KeyboardUtils;
import com.dalrinor.im2.utils.AnimatorUtils;

class CollectSearchExpandAnimatorListener extends AnimatorUtils.AnimatorCallback {
    final CollectSearchLayoutListener layoutListener;
    /**
     * startY and yDelta come from CollectSearchLayoutListener, and at ratio 1 the edit box sits at
     * startY + yDelta.
     */
    final float startY;
    final float yDelta;

    CollectSearchExpandAnimatorListener(CollectSearchLayoutListener layoutListener, float startY, float yDelta) {
        this.layoutListener = layoutListener;
        this.startY = startY;
        this.yDelta = yDelta;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        float ratio = (float) animation.getAnimatedValue();
        // Width animates only in full-width mode, where the layout listener first collapsed it to
        // 0; for example, ratio 0.5 of a recorded 1000 px gives 500 px.
        if (layoutListener.activity.fullWidth) {
            ViewGroup.LayoutParams layoutParams = layoutListener.activity.edit_layout.getLayoutParams();
            layoutParams.width = (int) (layoutListener.activity.editLayoutWidth * ratio);
            layoutListener.activity.edit_layout.setLayoutParams(layoutParams);
        }
        layoutListener.activity.edit_layout.setY(startY + yDelta * ratio);
        layoutListener.activity.content_layout.setAlpha(ratio);
        // edit2 shifts by the difference of the two recorded left offsets, reaching the full shift
        // at ratio 1.
        layoutListener.activity.edit2.setTranslationX((layoutListener.activity.searchWidth - layoutListener.activity.editWidth) * ratio);
        ViewGroup.LayoutParams layoutParams = layoutListener.activity.finish_hint.getLayoutParams();
        layoutParams.width = (int) (layoutListener.activity.finishHintWidth * ratio);
        layoutListener.activity.finish_hint.setLayoutParams(layoutParams);
        // Elevation exists only from API 21 and rises to 3 as the ratio reaches 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutListener.activity.search_parent.setElevation(ratio * 3);
        }
    }

    @Override
    public void onEnd() {
        super.onEnd();
        layoutListener.activity.edit_layout.setVisibility(View.GONE);
        layoutListener.activity.search_layout.setVisibility(View.VISIBLE);
        // Focus and the keyboard request run 30 ms after the search layout is made visible, posted
        // on that layout.
        layoutListener.activity.search_layout.postDelayed(() -> {
            layoutListener.activity.search.requestFocus();
            KeyboardUtils.showSoftInput(layoutListener.activity, layoutListener.activity.search);
        }, 30);
    }
}
