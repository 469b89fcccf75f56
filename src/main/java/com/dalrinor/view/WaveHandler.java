/*
 * Handler bound to the given Looper that holds a DynamicWaveView; handleMessage only defers to the
 * base Handler, so messages trigger no action here.
 */
package com.dalrinor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class WaveHandler extends Handler {
    final DynamicWaveView view;

    WaveHandler(DynamicWaveView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
