/*
 * Countdown tick that sends message 0 to the splash handler, then reposts itself every second
 * until it is removed.
 */
package com.dalrinor.splash.controller.activity;

class CountdownRunnable implements Runnable {
  final SplashActivity activity;

  CountdownRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.handler.sendEmptyMessage(0);
    activity.handler.postDelayed(this, 1000);
  }
}
