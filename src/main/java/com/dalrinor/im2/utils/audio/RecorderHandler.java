/*
 * Runs the recording button's UI steps on the handler's thread in response to its message codes.
 * The prepared message checks that the recorder's file already holds data. It then shows the
 * overlay, marks the button as recording and starts the chronometer, whose tick listener drives
 * the 60 second limit. The hide message removes the overlay half a second later.
 */
package com.dalrinor.im2.utils.audio;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

import java.io.File;

class RecorderHandler extends Handler {
        final AmrRecorderButton button;

        RecorderHandler(AmrRecorderButton button) {
            this.button = button;
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AmrRecorderButton.MSG_AUDIO_PREPARED:
                    if (button.countdownText != null) {
                        button.countdownText.setVisibility(View.GONE);
                    }
                    //开始录音时，判断录音文件是否有内容，没有则提示开启录音权限
                    if (button.recorder.getFilePath() == null)
                        return;

                    File file = new File(button.recorder.getFilePath());
                    // An empty file right after start is treated as a missing permission: the
                    // toast shows and isRecording stays false, so the release counts the attempt
                    // as too short.
                    if (file.length() <= 0) {
                        ToastUtils.showToast("请开启录音权限");
                        return;
                    }
                    button.showRecordingUi();
                    button.isRecording = true;
                    // The base is set to now so elapsed seconds count from this point, not from
                    // the press.
                    button.timer.setBase(SystemClock.elapsedRealtime());
                    button.timer.start();
                    button.timer.setOnChronometerTickListener(new ChronometerTickListener(this));
                    break;

                case AmrRecorderButton.MSG_TIME_TICK:
                    if (button.isRecording) {
                        // Expects a Float in msg.obj; any other type throws here.
                        float time = (float) msg.obj;
                        button.timer.setText(String.valueOf((int) time));
                        button.onRecordTick(time);
                    }
                    break;

                case AmrRecorderButton.MSG_HIDE_DIALOG:
                    button.container.postDelayed(new HideViewRunnable(this), 500);
                    break;
            }
        }
    }
