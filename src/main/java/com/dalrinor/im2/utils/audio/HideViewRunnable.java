/*
 * Hides the recording overlay container; RecorderHandler posts it 500 ms after receiving a hide
 * message.
 */
package com.dalrinor.im2.utils.audio;

import android.view.View;

class HideViewRunnable implements Runnable {

        final RecorderHandler handler;
        HideViewRunnable(RecorderHandler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.button.container.setVisibility(View.GONE);
        }
    }
