/*
 * A dialog button handler for a roster activity. When pressed, it calls inviteMember with the
 * stored entity, dismisses the owner's dialog and then finishes the activity, in that order.
 */
package com.dalrinor.hr.controller.activity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterDeleteClickListener implements OnBtnClickL {

  final RosterMemberActivity owner;
  final DBRosterEntity entity;

  RosterDeleteClickListener(RosterMemberActivity owner, DBRosterEntity entity) {
    this.owner = owner;
    this.entity = entity;
  }

  @Override
  public void onBtnClick() {
    owner.inviteMember(entity);
    owner.dialog.dismiss();
    owner.finish();
  }
}
