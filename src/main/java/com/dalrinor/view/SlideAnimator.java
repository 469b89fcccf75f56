/*
 * Animates a SildeButton between closed and open by stepping its position 3 units every 3 ms,
 * deriving alpha from the position and redrawing at each step; Thread.sleep blocks the running
 * thread for the whole animation. At the end it snaps to the exact target, records the state and,
 * if a listener is set, sends 1 for open or 0 for closed to handler.
 */
package com.dalrinor.view;

import android.os.Handler;

class SlideAnimator implements Runnable {

    final SildeButton button;
    final boolean open;
    final Handler handler;

    SlideAnimator(SildeButton button, boolean open, Handler handler) {
        this.button = button;
        this.open = open;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (open) {
            while (button.position <= button.openPosition) {
                // Alpha is proportional to position: with openPosition 90, position 45 gives 127.
                button.alpha = (int) (button.position * 255.0f / button.openPosition);
                button.redraw();

                button.position += 3;

                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Steps of 3 can overshoot the target, so the final values are set exactly after the
            // loop.
            button.alpha = 255;
            button.position = button.openPosition;
            button.isOpen = true;

            if (button.listener != null) {
                // The listener is reached through handler rather than called from this thread.
                handler.sendEmptyMessage(1);
            }
            button.finalPosition = button.openPosition;
        } else {
            while (button.position >= button.closedPosition) {
                // Closing also scales alpha against openPosition.
                button.alpha = (int) (button.position * 255.0f / button.openPosition);
                button.redraw();

                button.position -= 3;

                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            button.alpha = 0;
            button.position = button.closedPosition;
            button.isOpen = false;

            if (button.listener != null) {
                handler.sendEmptyMessage(0);
            }
            button.finalPosition = button.closedPosition;
        }
    }
}
