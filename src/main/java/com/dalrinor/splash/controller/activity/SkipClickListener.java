/*
 * Click handler for the skip button; it leaves the splash at once, which also cancels the pending
 * countdown.
 */
package com.dalrinor.splash.controller.activity;

import android.view.View;

class SkipClickListener implements View.OnClickListener {
  final SplashActivity activity;

  SkipClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.navigateToMain();
  }
}
