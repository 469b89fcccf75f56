/*
 * Fills in the avatar and user name of AttendanceOutWorkFragment once the user record loads;
 * errors are passed on to DatabaseCallbackUtils.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

class UserInfoListener implements DMListener<DBUserInfo> {
  final AttendanceOutWorkFragment fragment;

  UserInfoListener(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinish(DBUserInfo model) {
    // A null record leaves both views as they are.
    if (model != null) {
      // The avatar uses the loaded record's own id.
      AttendanceHelper.displayAvatar(fragment.circleImageHead,
          model.getId());
      fragment.tvUsername.setText(model.getUsername());
    }
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
