/*
 * Rebuilds the group list screen from groups read out of the local database. The activity's group
 * list is replaced and a snapshot of each group's id, name and order is kept, and only then are
 * the view and title bar built.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.crm2.sale.controller.ui.activity.GroupListActivity;
import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class CustomerGroupLoadCallback
    extends ResultCallBack<List<CustomerGroupModel>> {

  final GroupLoadListener owner;

  CustomerGroupLoadCallback(GroupLoadListener owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(List<CustomerGroupModel> models) {
    // clear followed by addAll replaces the whole list; an empty result leaves the list empty.
    this.owner.activity.groups.clear();
    this.owner.activity.groups.addAll(models);
    // Each snapshot is stored in originalGroups under its group id.
    for (CustomerGroupModel model : this.owner.activity.groups) {
      GroupListActivity.GroupSnapshot snapshot =
          this.owner.activity.new GroupSnapshot(model.id, model.name, model.order);
      this.owner.activity.originalGroups.put(snapshot.id, snapshot);
    }
    // The view is set up only after the groups and their snapshots are in place.
    this.owner.activity.initView();
    this.owner.activity.initTitleBar();
  }
}
