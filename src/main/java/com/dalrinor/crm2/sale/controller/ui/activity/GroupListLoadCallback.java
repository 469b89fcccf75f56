/*
 * Second step of a group-list reload. The groups loaded from the database replace the activity's
 * list. A snapshot of each group's id, name and order is recorded by id, and then the view and
 * title bar are built.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.model.vo.CustomerGroupModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import java.util.List;

class GroupListLoadCallback extends ResultCallBack<List<CustomerGroupModel>> {
    final GroupListReloadListener listener;

    GroupListLoadCallback(GroupListReloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<CustomerGroupModel> object) {
        listener.activity.groups.clear();
        listener.activity.groups.addAll(object);
        for (CustomerGroupModel model : listener.activity.groups) {
            // GroupSnapshot is a non-static inner class, so it is created through the activity
            // instance. A snapshot with an id already in originalGroups replaces the earlier one.
            GroupListActivity.GroupSnapshot snapshot = listener.activity.new GroupSnapshot(model.id, model.name, model.order);
            listener.activity.originalGroups.put(snapshot.id, snapshot);
        }
        listener.activity.initView();
        listener.activity.initTitleBar();
    }
}
