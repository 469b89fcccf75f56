/*
 * Animator callback for showing the bottom panel: each animated int becomes bottomLayout's bottom
 * margin, and the params are set back so the new margin takes effect.
 */
package com.dalrinor.common.comment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class ShowBottomAnimatorListener extends AnimatorUtils.AnimatorCallback {
    final EditBottomDialog dialog;

    ShowBottomAnimatorListener(EditBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) dialog.bottomLayout.getLayoutParams();
        llp.bottomMargin = value;
        dialog.bottomLayout.setLayoutParams(llp);
    }
}
