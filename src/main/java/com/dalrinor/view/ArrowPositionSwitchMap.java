/*
 * Builds a table indexed by BubbleShader.ArrowPosition ordinal that gives LEFT the number 1 and
 * RIGHT the number 2; every other constant keeps 0.
 */
package com.dalrinor.view;

class ArrowPositionSwitchMap {
    static final int[] $SwitchMap$com$dalrinor$view$BubbleShader$ArrowPosition;

    static {
        // Sized from values() so that every ordinal is a valid index.
        $SwitchMap$com$dalrinor$view$BubbleShader$ArrowPosition = new int[BubbleShader.ArrowPosition.values().length];
        try {
            $SwitchMap$com$dalrinor$view$BubbleShader$ArrowPosition[BubbleShader.ArrowPosition.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalrinor$view$BubbleShader$ArrowPosition[BubbleShader.ArrowPosition.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
