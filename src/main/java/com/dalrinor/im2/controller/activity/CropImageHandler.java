/*
 * Drives the crop screen's loading view from messages posted to a Handler. Code 2000 makes the
 * view visible; code 2001 hides it and cancels any queued code-2000 message.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CropImageHandler extends Handler {
    final CropImageActivity activity;

    CropImageHandler(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // show the loading view
            case 2000: {
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            }
            // cancel a pending show and hide the loading view
            case 2001: {
                // Removing the queued show messages from the activity's mHandler stops a delayed
                // 2000 from making the view visible again after this hide.
                activity.mHandler.removeMessages(2000);
                this.activity.loadingView.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
