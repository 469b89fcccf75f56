/*
 * Refresh callback for RosterActivity. It dismisses loading, then shows the member layout with the
 * list when the list has entries and hides the layout for a null or empty list.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

class RosterRefreshListener implements DMListener<List<DBRosterEntity>> {
    final RosterActivity activity;

    RosterRefreshListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRosterEntity> members) {
        activity.dismissLoading();
        // The null check comes first, so a null list is handled the same way as an empty one.
        if (members != null && members.size() > 0) {
            activity.layout.setVisibility(View.VISIBLE);
            activity.showMembers(members);
        } else {
            activity.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        // Errors go to DatabaseCallbackUtils.notifyError; loading is dismissed here as well.
        activity.dismissLoading();
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
