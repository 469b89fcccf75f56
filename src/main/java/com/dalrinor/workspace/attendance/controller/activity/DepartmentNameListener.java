/*
 * Database callback that UserInfoListener creates once the user record has loaded; it writes the
 * first returned department's name into the given TextView and reports errors through
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.widget.TextView;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBDepartment;

import java.util.List;

class DepartmentNameListener implements DMListener<List<DBDepartment>> {
  final TextView nameView;

  final UserInfoListener parent;

  DepartmentNameListener(UserInfoListener parent1, TextView nameView1) {
    parent = parent1;
    nameView = nameView1;
  }

  @Override
  public void onFinish(List<DBDepartment> o) {
    // An empty list leaves the text view unchanged. When there are several departments, only the
    // first one's name is shown.
    if (o.size() > 0) {
      nameView.setText(o.get(0).getDept_name());
    }
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
