/*
 * Database callback for AttendanceDetailActivity's user record. It writes the username, formats
 * the intent's "date" extra into the date view, then starts a department lookup by user id whose
 * result DepartmentNameListener writes into tv_bumen. The department lookup can only start here
 * because it needs the loaded user's id.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.attendance.helper.AttendanceHelper;

class UserInfoListener implements DMListener<DBUserInfo> {
  final AttendanceDetailActivity activity;

  final TextView nameView;
  final TextView dateView;

  UserInfoListener(AttendanceDetailActivity activity1, TextView nameView1,
      TextView dateView1) {
    activity = activity1;
    nameView = nameView1;
    dateView = dateView1;
  }

  @Override
  public void onFinish(DBUserInfo o) {
    nameView.setText(o.getUsername());
    // A missing "date" extra falls back to 0, which is formatted as time 0.
    long date = activity.getIntent().getLongExtra("date", 0L);
    dateView.setText(CommonUtils.formatMonthDayWeekday(date));
    TextView deptTxt = (TextView) activity.findViewById(R.id.tv_bumen);
    AttendanceHelper.loadDepartments(o.getId(), new DepartmentNameListener(this, deptTxt));
  }

  @Override
  public void onError(String errorMsg) {
    DatabaseCallbackUtils.notifyError(this, errorMsg);
  }
}
