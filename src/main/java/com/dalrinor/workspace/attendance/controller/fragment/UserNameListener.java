/*
 * Writes the user name into a TextView of AttendanceFragment once the user record loads, leaves it
 * unchanged on a null record, and passes errors on to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;

class UserNameListener implements DMListener<DBUserInfo> {
  final AttendanceFragment fragment;
  /**
   * Passed in by initView rather than stored on the fragment.
   */
  final TextView view;

  UserNameListener(AttendanceFragment fragment, TextView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onFinish(DBUserInfo model) {
    if (model != null) {
      view.setText(model.getUsername());
    }
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
