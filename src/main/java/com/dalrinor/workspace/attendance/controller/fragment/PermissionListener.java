/*
 * Permission result callback for AttendanceOutWorkFragment whose allow and forbid methods both do
 * nothing, so either outcome leaves the fragment unchanged.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.dalrinor.foundation.controller.activity.BasicActivity;

class PermissionListener implements BasicActivity.OnPermissionResult {
  final AttendanceOutWorkFragment fragment;

  PermissionListener(AttendanceOutWorkFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void permissionAllow() {

  }

  @Override
  public void permissionForbid() {

  }

}
