/*
 * Rx error action that accepts a Throwable and does nothing with it, so the error is dropped.
 */
package com.dalrinor.im2.controller.activity;

import rx.functions.Action1;

class ErrorIgnoreAction implements Action1<Throwable> {
  final ChatSettingActivity activity;

  ErrorIgnoreAction(ChatSettingActivity p0) {
    this.activity = p0;
  }

  @Override
  public void call(Throwable e) {
  }
}
