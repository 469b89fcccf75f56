/*
 * Contract for item animations: give the animators to run on a view.
 */
package com.dalrinor.core.views.recycleview;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
