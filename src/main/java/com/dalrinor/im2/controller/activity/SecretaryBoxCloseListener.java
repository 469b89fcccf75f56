/*
 * Click listener that closes the secretary box screen by finishing its activity.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class SecretaryBoxCloseListener implements View.OnClickListener {
  final SecretaryBoxActivity activity;

  SecretaryBoxCloseListener(SecretaryBoxActivity p0) {
    this.activity = p0;
  }

  @Override
  public void onClick(View p0) {
    activity.finish();
  }
}
