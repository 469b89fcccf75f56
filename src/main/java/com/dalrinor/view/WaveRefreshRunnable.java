package com.dalrinor.view;

/** Redraws the wave view about 60 times a second while it is posted. */
class WaveRefreshRunnable implements Runnable {

    private static final long FRAME_DELAY = 16;

    final DynamicWaveView view;

    WaveRefreshRunnable(DynamicWaveView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
        view.postDelayed(this, FRAME_DELAY);
    }
}
