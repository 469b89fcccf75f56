/*
 * The counterpart of BizChanceListAnimEndListener. When the animation starts, it shows hsvStage
 * and collapses the adapter. On every frame it sets the strip's height to the animated Integer
 * value. It adds no end step, so the strip stays visible at its final height.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class BizChanceListAnimListener extends AnimatorUtils.AnimatorCallback {
   final BizChanceListActivity activity;
   BizChanceListAnimListener(BizChanceListActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onStart() {
      // The strip is made visible before the first frame so that each height change can be seen.
      activity.hsvStage.setVisibility(View.VISIBLE);
      activity.bizAdapter.collapse();
   }

   @Override
   public void onUpdate(ValueAnimator valueAnimator) {
      ViewGroup.LayoutParams params = activity.hsvStage.getLayoutParams();
      params.height = (Integer)valueAnimator.getAnimatedValue();
      activity.hsvStage.setLayoutParams(params);
   }
}
