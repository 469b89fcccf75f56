/*
 * Background thread that asks FluctuateView to redraw about every half second while running stays
 * true; postInvalidate allows the call off the UI thread.
 */
package com.dalrinor.im2.view;

class FluctuateInvalidateThread extends Thread {

    final FluctuateView view;

    FluctuateInvalidateThread(FluctuateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        super.run();
        while (view.running) {
            try {
                sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            view.postInvalidate();
        }
    }
}
