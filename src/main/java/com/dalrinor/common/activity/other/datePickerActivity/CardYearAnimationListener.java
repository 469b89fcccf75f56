/*
 * Listens to the year card's animation and hides the card with GONE only when the animation ends.
 */
package com.dalrinor.common.activity.other.datePickerActivity;

import android.view.View;
import android.view.animation.Animation;

class CardYearAnimationListener implements Animation.AnimationListener {

    final DatePickActivity activity;

    CardYearAnimationListener(DatePickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.cardYear.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
