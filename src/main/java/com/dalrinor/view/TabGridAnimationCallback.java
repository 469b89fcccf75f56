/*
 * Animator listener that sets TabGridView.locked to true when an animation starts and back to
 * false when it ends or is cancelled; repeats leave it unchanged.
 */
package com.dalrinor.view;

import android.animation.Animator;

class TabGridAnimationCallback implements Animator.AnimatorListener {
    final TabGridView tabGridView;

    TabGridAnimationCallback(TabGridView tabGridView2) {
        this.tabGridView = tabGridView2;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.tabGridView.locked = false;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.tabGridView.locked = true;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.tabGridView.locked = false;
    }
}
