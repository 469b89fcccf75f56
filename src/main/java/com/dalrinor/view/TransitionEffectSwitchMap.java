/*
 * Builds a table indexed by JazzyViewPager.TransitionEffect ordinal. Each of the twelve listed
 * effects gets a case number from 1 to 12, in the order of the entries below. Any constant not
 * listed keeps 0.
 */
package com.dalrinor.view;

class TransitionEffectSwitchMap {
    static final int[] $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect;

    static {
        // Sized by values() so that every ordinal is a valid index into the table.
        $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect = new int[JazzyViewPager.TransitionEffect.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError only for itself. That slot stays 0 and the remaining entries are still
        // filled.
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.Stack.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.ZoomOut.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            // The numbers follow the order of these entries, not the enum's ordinals: Standard
            // gets 3 whatever its ordinal is.
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.Standard.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.Tablet.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.CubeIn.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.CubeOut.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.FlipVertical.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.FlipHorizontal.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.ZoomIn.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.RotateUp.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.RotateDown.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            // Accordion is the last entry and gets 12, the largest value in the table.
            $SwitchMap$com$dalrinor$view$JazzyViewPager$TransitionEffect[JazzyViewPager.TransitionEffect.Accordion.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
    }
}
