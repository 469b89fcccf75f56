/*
 * Dialog button handler that dismisses the NormalDialog and then finishes the PunchActivity that
 * showed it, without opening any other screen.
 */
package com.dalrinor.workspace.attendance.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class DialogCloseListener implements OnBtnClickL {
  final PunchActivity activity;

  final com.flyco.dialog.widget.NormalDialog dialog;

  DialogCloseListener(PunchActivity activity1, com.flyco.dialog.widget.NormalDialog dialog1) {
    activity = activity1;
    dialog = dialog1;
  }

  @Override
  public void onBtnClick() {
    dialog.dismiss();
    activity.finish();
  }
}
