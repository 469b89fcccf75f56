/*
 * Runs an animation on BizChanceListActivity that ends with hsvStage hidden. When it starts, the
 * adapter is expanded. Each frame writes the animated value into the strip's height. When it ends,
 * the strip is hidden and totalModel is removed from the list.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class BizChanceListAnimEndListener extends AnimatorUtils.AnimatorCallback {
   final BizChanceListActivity activity;
   BizChanceListAnimEndListener(BizChanceListActivity activity1) {
      activity = activity1;
   }

   @Override
   public void onStart() {
      activity.bizAdapter.expand();
   }

   @Override
   public void onUpdate(ValueAnimator valueAnimator) {
      ViewGroup.LayoutParams params = activity.hsvStage.getLayoutParams();
      // The animator must produce Integer values, or this cast throws; setLayoutParams is called
      // again so the new height takes effect.
      params.height = (Integer)valueAnimator.getAnimatedValue();
      activity.hsvStage.setLayoutParams(params);
   }

   @Override
   public void onEnd() {
      activity.hsvStage.setVisibility(View.GONE);
      // totalModel is removed from the activity's own items list, so setItems receives that same
      // list minus this entry.
      activity.items.remove(activity.totalModel);
      activity.setItems(activity.items);
   }
}
