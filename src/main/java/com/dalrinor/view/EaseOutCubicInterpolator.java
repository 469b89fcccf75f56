/*
 * Ease-out cubic curve 1 + (f - 1)^3, fast at the start and flat at the end; 0.5 maps to 0.875.
 */
package com.dalrinor.view;

import android.view.animation.Interpolator;

class EaseOutCubicInterpolator implements Interpolator{
    final OutlineContainer container;

    EaseOutCubicInterpolator(OutlineContainer container)
    {
        this.container = container;
    }

    public float getInterpolation(float f)
    {
        f -= 1.0F;
        return 1.0F + f * f * f;
    }
}
