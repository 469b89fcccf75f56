/*
 * Redraw loop for DynamicWaveView: each run invalidates the view and reposts itself with a 10 ms
 * delay, so once posted it keeps repeating.
 */
package com.dalrinor.view;

class WaveRedrawRunnable implements Runnable {
    final DynamicWaveView view;

    WaveRedrawRunnable(DynamicWaveView view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.view.invalidate();
        this.view.postDelayed(this, 10);
    }
}
