/*
 * Chronometer tick handler that writes the elapsed recording time, in whole seconds, into the
 * owning view and then reports it.
 */
package com.dalrinor.im2.view;

import android.os.SystemClock;
import android.widget.Chronometer;

class AudioRecordTickListener implements Chronometer.OnChronometerTickListener {

    final AudioRecordView recordView;

    AudioRecordTickListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        long time = SystemClock.elapsedRealtime();
        // Integer division truncates, so 2999 ms gives 2.
        long dt = (time - chronometer.getBase()) / 1000;
        recordView.duration = dt;
        recordView.onTimeReached(recordView.duration);
    }
}
