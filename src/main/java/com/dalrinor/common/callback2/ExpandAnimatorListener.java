/*
 * Ends a width-expand animation. It makes the view visible as soon as the animator starts, so the
 * growing width can be seen. When the animation ends, it removes every listener from the animator
 * and passes the animator to the optional callback.
 */
package com.dalrinor.common.callback2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import rx.functions.Action1;

final class ExpandAnimatorListener implements Animator.AnimatorListener {
    final View view ;
    final ValueAnimator animator ;
    final Action1 callback ;

    ExpandAnimatorListener(View view , ValueAnimator animator , Action1 callback) {
        this.view = view;
        this.animator = animator;
        this.callback = callback;
    }

    @Override public void onAnimationEnd(Animator arg0) {
        // Removing the listeners means a restart of this animator will not call back twice.
        animator.removeAllListeners();
        if (callback != null) {
            callback.call(arg0);
        }
    }

    @Override public void onAnimationCancel(Animator arg0) {
    }

    @Override public void onAnimationRepeat(Animator arg0) {
    }

    @Override public void onAnimationStart(Animator arg0) {
        view.setVisibility(View.VISIBLE);
    }
}
