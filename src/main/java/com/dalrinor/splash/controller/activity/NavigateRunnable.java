/*
 * Delayed task that leaves the splash screen through SplashActivity.navigateToMain.
 */
package com.dalrinor.splash.controller.activity;

class NavigateRunnable implements Runnable {
  final SplashActivity activity;

  NavigateRunnable(SplashActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.navigateToMain();
  }
}
