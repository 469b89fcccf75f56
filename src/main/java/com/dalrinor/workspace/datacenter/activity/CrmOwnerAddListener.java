/*
 * Takes the member ids picked in the sort dropdown and adds each as a member name to the
 * activity's first owner list and its name-to-id map, then resets the dropdown and refreshes its
 * adapter.
 */
package com.dalrinor.workspace.datacenter.activity;

import app.log.LogUtil2;

import com.dalrinor.view.dropdownmenu.ViewCrmSort;
import com.dalrinor.workspace.hub.user.MemberHelper;

import java.util.List;

class CrmOwnerAddListener implements ViewCrmSort.OnAddCustomerOwnerListener {

  final DataCenterActivity activity;

  CrmOwnerAddListener(DataCenterActivity activity) {
    this.activity = activity;
  }

  @Override public void onAddClick(List<String> select) {
    LogUtil2.logWarning(" select ids ==> " + select);
    for (String selectId : select) {
      String memberName = MemberHelper.getMemberName4(Long.parseLong(selectId));
      // Null names and names already listed are skipped, so picking the same member twice leaves a
      // single entry.
      if (memberName != null && !activity.ownerLists.get(0).contains(memberName)) {
        activity.ownerLists.get(0).add(memberName);
        activity.ownerIds.put(memberName, Long.parseLong(selectId));
      }
    }
    LogUtil2.logError("data  ==>   " + activity.ownerLists.get(0));
    activity.sortView.selectDefault();
    activity.sortView.getSortAdapter().notifyDataSetChanged();
  }
}
