/*
 * Animates the height of ChatMessageActivity's atRl. Each frame copies the animated value into its
 * layout height, and when the animation ends the view is hidden.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class AtLayoutAnimationListener extends AnimatorUtils.AnimatorCallback {

    final ChatMessageActivity activity;

    AtLayoutAnimationListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(ValueAnimator valueAnimator) {
        // 取出当前高度值（px）
        int curHeight = (int) valueAnimator.getAnimatedValue();
        // 获取atRl的LayoutParams参数
        ViewGroup.LayoutParams params = activity.atRl.getLayoutParams();
        // 动态设置atRl的高度
        params.height = curHeight;
        // 为atRl设置修改后的LayoutParams参数
        activity.atRl.setLayoutParams(params);
    }

    @Override
    public void onEnd() {
        // Super runs first, then GONE takes atRl out of layout whatever its final height.
        super.onEnd();
        activity.atRl.setVisibility(View.GONE);
    }
}
