/*
 * Moves and fades in the search header on each animation frame. At animated value 0 the search
 * container's top margin is the gap between the activity's startY and startOffset, and the
 * target's background is fully transparent. At value 1 the margin is 0 and the background is
 * opaque.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrinor.im2.utils.AnimatorUtils;

class HeaderAnimatorListener extends AnimatorUtils.AnimatorCallback {
    final SearchParentLayoutListener listener;
    final float startOffset;
    final View target;

    HeaderAnimatorListener(SearchParentLayoutListener listener, float startOffset, View target) {
        this.listener = listener;
        this.startOffset = startOffset;
        this.target = target;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        super.onUpdate(animation);

        float value = (float) animation.getAnimatedValue();

        // Example: startY 300, startOffset 100 and value 0.25 give (300 - 100) * 0.75 = 150 px of
        // margin; value 1 gives 0.
        float offset = (listener.activity.startY - startOffset) * (1 - value);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listener.activity.searchParent.getLayoutParams();
        params.setMargins(0, (int) offset, 0, 0);
        listener.activity.searchParent.setLayoutParams(params);

        // mutate lets the alpha change stay on this drawable instead of reaching others loaded
        // from the same resource.
        target.getBackground().mutate().setAlpha((int) (255 * value));
    }

    @Override
    public void onEnd() {
        super.onEnd();
    }
}
