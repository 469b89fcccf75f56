/*
 * Drives the press-to-record control of AudioRecordView from touch events by writing straight into
 * the view's fields. A press stores anchor points and the press position. A move while recording
 * flips the state between 3, when the finger fits the cancel area, and 2. Release delivers,
 * discards or just resets, depending on paused, recording, duration and state. A cancel event
 * drops any file. Every event returns false.
 */
package com.dalrinor.im2.view;

import android.view.MotionEvent;
import android.view.View;

import app.log.LogUtil2;

class AudioRecordTouchListener implements View.OnTouchListener {

    final AudioRecordView recordView;

    AudioRecordTouchListener(AudioRecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                LogUtil2.logError("ACTION_DOWN");

                // endX is the cancel icon's left x, and endY is its vertical centre.
                recordView.endX = recordView.cancelIcon.getX();
                recordView.endY = recordView.cancelIcon.getY() + (recordView.cancelIcon.getBottom() - recordView.cancelIcon.getTop()) / 2;


                // startX is the container's right edge (x plus width), and startY is its vertical
                // centre.
                recordView.startX = recordView.container.getX() + (recordView.container.getRight() - recordView.container.getLeft());
                recordView.startY = recordView.container.getY() + (recordView.container.getBottom() - recordView.container.getTop()) / 2;


                recordView.lastX = x;
                recordView.lastY = y;
                recordView.container.setSelected(true);
                break;
            case MotionEvent.ACTION_MOVE:

                LogUtil2.logError("ACTION_MOVE");

                // only the right half of the container can switch between record and cancel
                if (x >= (recordView.container.getRight() - recordView.container.getLeft()) / 2 && recordView.recording) {
                    LogUtil2.logWarning(" wantToCancel " + x + "\n" + y);


                    if (recordView.fitsCancel(x, y)) {
                        recordView.setState(3);
                    } else {
                        recordView.setState(2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtil2.logError("ACTION_UP");
                recordView.setDrawing(false);
                recordView.container.setSelected(false);
                recordView.cancelIcon.setVisibility(View.INVISIBLE);
                recordView.timer.setVisibility(View.GONE);
                recordView.hintText.setVisibility(View.VISIBLE);
                // When paused is false, the view is only reset and no file is delivered or
                // cancelled.
                if (!recordView.paused) {
                    LogUtil2.logError("不是长按      : ");
                    recordView.reset();
                    return false;
                }

                // 录音时间太短了
                if (!recordView.recording || recordView.duration < 1) {
                    LogUtil2.logError("录音时间太短      : ");
                    if (recordView.audioManager.getFilePath() != null) {
                        recordView.audioManager.cancel();
                        recordView.reset();
                    }
                } else {
                    // 正常录音结束 处理此录音文件
                    if (recordView.state == 2) {
                        // The listener gets the duration in whole seconds, and the log shows it in
                        // milliseconds. Stop the recorder before the listener receives the path.
                        LogUtil2.logError("正常录音结束      : " + recordView.duration * 1000 + "\n" + recordView.audioManager.getFilePath());
                        recordView.audioManager.stop();
                        // With no finishListener, the recording is stopped and the view reset, but
                        // the path goes nowhere.
                        if (recordView.finishListener != null) {
                            recordView.finishListener.onAudioFinish(
                                    recordView.duration
                                    , recordView.audioManager.getFilePath());

                        }
                        recordView.reset();
                    } else if (recordView.state == 3) {

                        LogUtil2.logError("希望取消      : ");
                        recordView.audioManager.cancel();
                        // After cancelling, posts message 274 to the view's handler with a 50 ms
                        // delay, then resets.
                        recordView.handler.sendEmptyMessageDelayed(274, 50);

                        recordView.reset();
                    }
                }

                // A recording release with a state other than 2 or 3 reaches here without a reset.
                break;
            case MotionEvent.ACTION_CANCEL:
                LogUtil2.logError("ACTION_CANCEL   : ");
                recordView.setDrawing(false);
                recordView.container.setSelected(false);
                recordView.cancelIcon.setVisibility(View.INVISIBLE);
                recordView.timer.setVisibility(View.GONE);
                recordView.hintText.setVisibility(View.VISIBLE);
                // Cancels only if a file path exists, but always resets.
                if (recordView.audioManager.getFilePath() != null) {
                    recordView.audioManager.cancel();
                }
                recordView.reset();
                break;
        }


        return false;
    }
}
