/*
 * Database callback that fills RosterActivity with roster members when a load completes. Loading
 * is dismissed, then the member layout is shown with the list, or hidden when the list is null or
 * empty.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

class RosterLoadCallback implements DMListener<List<DBRosterEntity>> {
    final RosterActivity activity;

    RosterLoadCallback(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRosterEntity> members) {
        activity.dismissLoading();
        if (members != null && members.size() > 0) {
            activity.layout.setVisibility(View.VISIBLE);
            activity.showMembers(members);
        } else {
            activity.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        // Errors are passed to DatabaseCallbackUtils.notifyError along with this callback.
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
