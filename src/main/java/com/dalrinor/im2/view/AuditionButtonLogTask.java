/*
 * Posted task that sets the button's base radius to half the drawable width plus padding and
 * caches the view width. It then logs the drawable size and both results.
 */
package com.dalrinor.im2.view;

import android.util.Log;

class AuditionButtonLogTask implements Runnable {

    final AuditionButton button;

    AuditionButtonLogTask(AuditionButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        int dw = button.getDrawable().getBounds().width();
        int dh = button.getDrawable().getBounds().height();

        // A 41 px drawable with padding 8 gives 20 + 8 = 28.
        button.baseRadius = (dw / 2) + button.padding;
        button.size = button.getWidth();

        Log.w(" dw ==> ", "" + dw);
        Log.w(" dh ==> ", "" + dh);
        Log.w(" mRadius ==> ", "" + button.baseRadius);
        Log.w(" width ==> ", "" + button.size);
    }
}
