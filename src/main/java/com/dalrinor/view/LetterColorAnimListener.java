/*
 * Animation step for one LetterIndext.LetterItem: the animated integer offset grows the text size
 * toward maxTextSize and fades the colour, then the index view is redrawn.
 */
package com.dalrinor.view;

import android.animation.ValueAnimator;
import android.graphics.Color;

class LetterColorAnimListener implements ValueAnimator.AnimatorUpdateListener {
    final LetterIndext indext;
    final LetterIndext.LetterItem listener;

    LetterColorAnimListener(LetterIndext indext, LetterIndext.LetterItem item) {
        this.indext = indext;
        this.listener = item;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        float xpos = ((Integer) animation.getAnimatedValue()).intValue();
        // Fraction of maxCurveHeight reached; at 0 the size is baseTextSize, and at maxCurveHeight
        // it is maxTextSize.
        float a_f = xpos / this.indext.maxCurveHeight;
        float offset_size = (this.indext.maxTextSize - this.indext.baseTextSize) * a_f;
        float per = 1.0f - (xpos / this.indext.maxCurveHeight);
        // Alpha runs the other way, from 255 at offset 0 to 0 at full height; half height gives
        // 127, hex 7f, placed as the leading byte before normalColorHex.
        int trans_i = (int) (255.0f * per);
        String hex = Integer.toHexString(trans_i);
        // Pads one-digit values so the alpha always takes two hex digits.
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        this.listener.updateStyle(xpos, offset_size + this.indext.baseTextSize, Color.parseColor("#" + hex + this.indext.normalColorHex), false);
        this.indext.invalidate();
    }
}
