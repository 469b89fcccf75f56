/*
 * Delivers slide results to the button's listener on the handler's thread: what 1 calls open, and
 * any other value calls close.
 */
package com.dalrinor.view;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {

    final SildeButton button;

    SlideHandler(SildeButton button) {
        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are only sent when listener was non-null at send time.
        if (msg.what == 1)
            button.listener.open();
        else
            button.listener.close();
    }
}
