/*
 * Database callback that writes a received count into the activity's countView badge and passes
 * errors to the shared error helper.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class SecretaryBoxCallback implements DMListener<Integer> {
  final SecretaryBoxActivity activity;

  SecretaryBoxCallback(SecretaryBoxActivity p0) {
    this.activity = p0;
  }

  @Override
  public void onFinish(Integer p0) {
    // A null count leaves the badge as it was.
    if(p0!=null){
      activity.updateBadgeText(activity.countView, p0);
    }
  }

  @Override
  public void onError(String p0) {
    DatabaseCallbackUtils.notifyError(this, p0);
  }
}
