/*
 * One-button click handler that dismisses the first-visit hint dialog of AttendanceFragment; that
 * dialog is set to a single button, so this one callback covers it.
 */
package com.dalrinor.workspace.attendance.controller.fragment;

import com.flyco.dialog.listener.OnBtnClickL;

class DismissDialogListener implements OnBtnClickL {
  final AttendanceFragment fragment;
  final com.flyco.dialog.widget.NormalDialog dialog;

  DismissDialogListener(AttendanceFragment fragment, com.flyco.dialog.widget.NormalDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
  }
}
