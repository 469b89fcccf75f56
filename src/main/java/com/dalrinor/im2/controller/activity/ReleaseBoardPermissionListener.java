/*
 * Checks a permission value read from the database for the broadcast release screen. Unless the
 * value equals the allowed constant, it closes that screen with a long "no permission" toast.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;

class ReleaseBoardPermissionListener implements DMListener<Integer> {
  final ReleaseBoardCastActivity activity;

  ReleaseBoardPermissionListener(ReleaseBoardCastActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish(Integer value) {
    // Any value other than sPermissionAllow closes the screen; the allowed value leaves it open.
    if(!value.equals(PermissionDataManager.sPermissionAllow)) {
      ToastUtils.showLongToast("无权限");
      activity.finish();
    }
  }

  @Override
  public void onError(String errorMessage) {
    // Database errors go to the shared error helper and do not close the screen.
    DatabaseCallbackUtils.notifyError(this, errorMessage);
  }
}
