/*
 * Applies the activity's three filter sets in memory to the finished rows that
 * MyApprovalInitialLoadListener loaded without filters. It appends the matching rows to
 * finishedInfos, attaches the list adapter, and redraws from group 0.
 */
package com.dalrinor.workspace.oa.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;

import java.util.List;

class MyApprovalFilterListener implements DMListener<List<DBApprovalList>> {
    final MyApprovalInitialLoadListener outerListener;

    MyApprovalFilterListener(MyApprovalInitialLoadListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public void onFinish(List<DBApprovalList> data) {
        // When all three filter sets are empty, every row is taken as it is.
        if (this.outerListener.activity.upIds.size() == 0 && this.outerListener.activity.upNames.size() == 0 && this.outerListener.activity.upDepartments.size() == 0) {
            this.outerListener.activity.finishedInfos.addAll(data);
        } else {
            for (int i = 0; i < data.size(); i++) {
                // A row passes when each non-empty set holds its value: the uid parsed as a long
                // in upIds, the form id in upNames, and the status as a string in upDepartments.
                // Example: with upDepartments {1, 2}, rows with status 1 or 2 are kept.
                if ((this.outerListener.activity.upIds.size() <= 0 || this.outerListener.activity.upIds.contains(Long.valueOf(Long.parseLong(data.get(i).getUid())))) && ((this.outerListener.activity.upNames.size() <= 0 || this.outerListener.activity.upNames.contains(data.get(i).getForm_id())) && (this.outerListener.activity.upDepartments.size() <= 0 || this.outerListener.activity.upDepartments.contains("" + data.get(i).getStatus())))) {
                    this.outerListener.activity.finishedInfos.add(data.get(i));
                }
            }
        }
        this.outerListener.activity.listView.setAdapter(this.outerListener.activity.adapter);
        this.outerListener.activity.refreshGroups(0);
    }

    @Override
    public void onError(String info) {
        DatabaseCallbackUtils.notifyError(this, info);
    }
}
