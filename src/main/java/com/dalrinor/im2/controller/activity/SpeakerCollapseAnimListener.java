/*
 * Applies each frame of the speaker banner's collapse animation by writing the animated int as the
 * layout height of rlSpeakerOn. It hides the view once the animation ends.
 */
package com.dalrinor.im2.controller.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.im2.utils.AnimatorUtils;

class SpeakerCollapseAnimListener extends AnimatorUtils.AnimatorCallback {
    final ChatSpeakerShowRunnable holder;

    SpeakerCollapseAnimListener(ChatSpeakerShowRunnable holder) {
        this.holder = holder;
    }

    @Override 
    public void onUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams params = this.holder.activity.rlSpeakerOn.getLayoutParams();
        // The animator is built from int values, so getAnimatedValue yields an Integer measured in
        // pixels.
        params.height = ((Integer) animator.getAnimatedValue()).intValue();
        // Setting the params back is needed to request a new layout; changing the height field
        // alone does not trigger one.
        this.holder.activity.rlSpeakerOn.setLayoutParams(params);
    }

    @Override 
    public void onEnd() {
        super.onEnd();
        // super.onEnd runs first, and then the banner, now 0 pixels high, is set to GONE.
        this.holder.activity.rlSpeakerOn.setVisibility(View.GONE);
    }
}
