/*
 * Button handler that dismisses the roster member screen's dialog and then calls deleteMember on
 * that screen.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;

class RosterDismissReloadListener implements OnBtnClickL {
  final RosterMemberActivity activity;

  RosterDismissReloadListener(RosterMemberActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBtnClick() {
    activity.dialog.dismiss();
    activity.deleteMember();
  }
}
