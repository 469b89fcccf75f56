/*
 * Database callback that casts the loaded result to Integer for
 * MyAttendanceActivity.showApproveCount, so the result must be an Integer. Errors go to
 * DatabaseCallbackUtils.notifyError with this listener as the source.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

public final class MyAttendanceCountListener implements DMListener {
  private final MyAttendanceActivity activity;

  public MyAttendanceCountListener(MyAttendanceActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }

  @Override
  public final void onFinish(Object o) {
    activity.showApproveCount((Integer) o);
  }
}
