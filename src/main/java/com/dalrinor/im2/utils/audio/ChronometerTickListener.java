/*
 * Turns each chronometer tick into whole elapsed seconds on the button and passes them to
 * onRecordTick, which enforces the countdown and the 60 second limit.
 */
package com.dalrinor.im2.utils.audio;

import android.os.SystemClock;
import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {

        final RecorderHandler handler;
        ChronometerTickListener(RecorderHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            long currentTime = SystemClock.elapsedRealtime();
            // Long division truncates, so 4999 ms since the base stores 4.0.
            handler.button.recordSeconds = (currentTime - chronometer.getBase()) / 1000;
            handler.button.onRecordTick(handler.button.recordSeconds);
        }
    }
