/*
 * Button handler that only dismisses the roster member screen's dialog and takes no other action.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class RosterDismissDialogListener implements OnBtnClickL {
  final RosterMemberActivity activity;

  RosterDismissDialogListener(RosterMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBtnClick() {
    activity.dialog.dismiss();
  }
}
