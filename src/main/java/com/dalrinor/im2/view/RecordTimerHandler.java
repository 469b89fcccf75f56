package com.dalrinor.im2.view;

import android.os.Handler;
import android.os.Message;

/**
 * Ticks once per second while recording. recordSeconds holds milliseconds.
 */
class RecordTimerHandler extends Handler {

    final  AudioRecordLayout owner;

    RecordTimerHandler(AudioRecordLayout owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Reschedules itself only while recording, so the ticks stop by themselves.
            // the max duration is still checked on the last tick.
            if (owner.status == AudioRecordLayout.RecordStatus.STARTE_RECORD) {
                owner.recordSeconds = owner.recordSeconds + 1000;
                owner.timeView.setText(owner.formatTime((long) owner.recordSeconds));
                owner.handler.sendEmptyMessageDelayed(0, 1000l);
            }

            owner.checkMaxDuration(owner.recordSeconds);
        }
    }
}
