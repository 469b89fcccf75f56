/*
 * Posted task that sets baseRadius to half the drawable width plus padding and stores the button's
 * current width in size.
 */
package com.dalrinor.im2.view;

class AuditionButtonMeasureTask implements Runnable {

    final AuditionButton button;

    AuditionButtonMeasureTask(AuditionButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        int dw = button.getDrawable().getBounds().width();
        int dh = button.getDrawable().getBounds().height();

        button.baseRadius = (dw / 2) + button.padding;
        button.size = button.getWidth();
    }
}
