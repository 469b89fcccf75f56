/*
 * Animator listener that returns the layout and footer to idle once its animation ends. It marks
 * loading finished, re-enables touch dispatch, aborts any scroll, restores the default hint and
 * hides the progress view.
 */
package com.dalrinor.foundation.common.view.overscroll.footer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 重置状态 AnimatorEndListener
 */
class ResetAnimatorListener extends AnimatorListenerAdapter {

    final ClassicHoldLoadView loadView;

    ResetAnimatorListener(ClassicHoldLoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.loadView.overScrollLayout.finishLoading();
        this.loadView.overScrollLayout.setDispatchTouchAble(true);
        this.loadView.overScrollLayout.abortScroll();
        // The text comes from the static defaultHint, so every footer resets to the same text.
        this.loadView.hintView.setText(ClassicHoldLoadView.defaultHint);
        this.loadView.progressView.setVisibility(View.GONE);
    }
}
