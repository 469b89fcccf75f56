/*
 * Database callback that casts the loaded result to a raw List and passes it to
 * AttendancePendingActivity.onDataLoaded. Error messages go to DatabaseCallbackUtils.notifyError
 * with this listener as the source.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

import java.util.List;

public final class PendingListListener implements DMListener {
  private final AttendancePendingActivity activity;

  public PendingListListener(AttendancePendingActivity activity1) {
    activity = activity1;
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }

  @Override
  public final void onFinish(Object o) {
    activity.onDataLoaded((List) o);
  }
}
