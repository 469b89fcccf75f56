/*
 * Fades the container's outline over 500 ms. Each run sets outlineAlpha from the time since
 * startTime, redraws, and reposts the container's update runnable 16 ms later until time is up,
 * then zeroes alpha and calls stop.
 */
package com.dalrinor.view;

import android.view.animation.AnimationUtils;

class OutlineFrameRunnable implements Runnable
{
    final OutlineContainer container;

    OutlineFrameRunnable(OutlineContainer Container)
    {
        this.container = Container;
    }

    public void run()
    {
        long l = AnimationUtils.currentAnimationTimeMillis() - container.startTime;

        if (l >= 500L)
        {
            container.outlineAlpha = 0.0F;
            container.invalidate();
            container.stop();
            return;
        } else
        {
            OutlineContainer outlineContainer = container;
            // At 250 ms the interpolator gets 0.5; its input falls from 1 toward 0 as time passes.
            outlineContainer.outlineAlpha = outlineContainer.interpolator.getInterpolation(1.0F - (float)l / 500F);
            container.invalidate();
            container.postDelayed(container.updateRunnable, 16L);
            return;
        }
    }
}
