/*
 * Animator callback for hiding the bottom panel: on each frame it copies the animated int into
 * bottomLayout's bottom margin and sets the layout params back so the view lays out again.
 */
package com.dalrinor.common.comment;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class HideBottomAnimatorListener extends AnimatorUtils.AnimatorCallback {
      final EditBottomDialog dialog;

      HideBottomAnimatorListener(EditBottomDialog dialog) {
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
