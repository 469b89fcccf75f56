/*
 * Per-frame step of the search close animation. As the animated value p falls toward 0, it moves
 * edit_layout from startY + deltaY toward startY, fades content_layout and slides edit2 back. It
 * also narrows finish_hint, and edit_layout too when fullWidth is set. onEnd finishes the
 * activity, so closing completes only after the animation.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SearchCloseAnimator extends AnimatorUtils.AnimatorCallback {
  final CollectSearchActivity activity;
  final float startY;
  final float deltaY;
  SearchCloseAnimator(CollectSearchActivity activity, float startY, float deltaY) {
    this.activity = activity;
    this.startY = startY;
    this.deltaY = deltaY;
  }

  @Override
  public void onUpdate(ValueAnimator animator) {
    float p = (float) animator.getAnimatedValue();
    if(activity.fullWidth) {
      ViewGroup.LayoutParams layoutParams = activity.edit_layout.getLayoutParams();
      layoutParams.width = (int) (activity.editLayoutWidth * p);
      activity.edit_layout.setLayoutParams(layoutParams);
    }
    activity.edit_layout.setY(startY + deltaY * p);
    activity.content_layout.setAlpha(p);
    activity.edit2.setTranslationX((activity.searchWidth - activity.editWidth) * p);
    ViewGroup.LayoutParams layoutParams = activity.finish_hint.getLayoutParams();
    layoutParams.width = (int) (activity.finishHintWidth * p);
    activity.finish_hint.setLayoutParams(layoutParams);
    // setElevation exists only from API 21, hence the version check. Elevation falls from 3 to 0.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) activity.search_parent.setElevation(3 * p);
  }

  @Override
  public void onEnd() {
    super.onEnd();
    activity.finish();
  }
}
