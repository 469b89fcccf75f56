/*
 * Index callback for RosterActivity: once the indexable adapter reports it has finished, the
 * activity's search fragment is given the activity's members list to display.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter.IndexCallback;

class RosterIndexListener implements IndexCallback<DBRosterEntity> {
  final RosterActivity activity;

  RosterIndexListener(RosterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinished(List<EntityWrapper<DBRosterEntity>> datas) {
    activity.searchFragment.showResults(activity.members);
  }
}
