/*
 * Posted to the main handler by postToast; it shows the text as a short toast through the shared
 * instance.
 */
package com.dalrinor.foundation.utils;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final CharSequence text;

    ToastRunnable(CharSequence text) {
        this.text = text;
    }

    @Override
    public void run() {
        ToastUtils.showToastWithDuration(text, Toast.LENGTH_SHORT);
    }
}
