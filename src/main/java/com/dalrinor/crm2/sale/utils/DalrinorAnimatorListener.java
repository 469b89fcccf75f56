/*
 * Bridges Android's AnimatorListenerAdapter to the callback interface in AnimationUtils,
 * forwarding only the start and end events. A null listener turns both forwards into no-ops, and
 * cancel and repeat events are not passed on.
 */
package com.dalrinor.crm2.sale.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DalrinorAnimatorListener extends AnimatorListenerAdapter {

        final AnimationUtils.DalrinorAnimationListenerAdapter mListener;

        DalrinorAnimatorListener(AnimationUtils.DalrinorAnimationListenerAdapter listener) {
            this.mListener = listener;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (mListener == null) return;
            mListener.onAnimationEnd();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            if (mListener == null) return;
            mListener.onAnimationStart();
        }
    }
