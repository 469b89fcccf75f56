// Stands in for FlycoAnimation's BaseAnimatorSet (FlycoAnimation_Lib, not served).
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

/** An animator set that a subclass fills for a given view, played on that view. */
public abstract class BaseAnimatorSet {
    protected AnimatorSet animatorSet = new AnimatorSet();
    protected long duration = 500;

    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
