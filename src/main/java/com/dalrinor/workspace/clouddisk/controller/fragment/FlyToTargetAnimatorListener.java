/*
 * Per-frame update for a fly animation. Each animated value is a distance along a path, which
 * PathMeasure turns into an x/y point written into the shared position array. The icon is then
 * translated to that point. While the point is above startY the icon grows; at or below startY it
 * shrinks and fades as it nears maxY.
 */
package com.dalrinor.workspace.clouddisk.controller.fragment;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

class FlyToTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final CloudDiskListFragment fragment;
    final PathMeasure pathMeasure;
    final float[] position;
    final float startY;
    final float endY;
    final ImageView icon;
    final float maxY;

    FlyToTargetAnimatorListener(CloudDiskListFragment fragment, PathMeasure pathMeasure, float[] position,
                                float startY, float endY, ImageView icon, float maxY) {
        this.fragment = fragment;
        this.pathMeasure = pathMeasure;
        this.position = position;
        this.startY = startY;
        this.endY = endY;
        this.icon = icon;
        this.maxY = maxY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        pathMeasure.getPosTan(value, position, null);
        // Grow while rising above the start, then shrink and fade while falling to the target
        if (position[1] < startY) {
            // s1 and s2 are the absolute vertical distances |startY - y| and |startY - endY|.
            // Scale therefore runs from 1.0 at startY to 1.5 when the rise equals the start-to-end
            // gap; halfway gives 1.25.
            double s1 = Math.sqrt((startY - position[1]) * (startY - position[1]));
            double s2 = Math.sqrt((startY - endY) * (startY - endY));
            float scale = (float) (s1 / s2 * 0.5) + 1.0F;
            icon.setScaleX(scale);
            icon.setScaleY(scale);
        } else {
            // Scale and alpha share one ratio: 1 at y = startY, falling to 0 at y = maxY. For
            // example, with startY 100, maxY 500 and y 300 the ratio is 0.5.
            icon.setScaleX((maxY - position[1]) * 1f / (maxY - startY));
            icon.setScaleY((maxY - position[1]) * 1f / (maxY - startY));
            icon.setAlpha((maxY - position[1]) * 1f / (maxY - startY));
        }
        icon.setTranslationX(position[0]);
        icon.setTranslationY(position[1]);
    }
}
