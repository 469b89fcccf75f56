/*
 * Shows the roster loaded for RosterActivity. The loading indicator is hidden first. The member
 * layout is then shown and filled when rows arrive, or hidden when none do. Errors go to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

class RosterLoadListener implements DMListener<List<DBRosterEntity>> {
    final RosterActivity activity;

    RosterLoadListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRosterEntity> data) {
        activity.dismissLoading();
        // Null and an empty list are treated alike: both hide the layout and skip showMembers.
        if (data != null && data.size() > 0) {
            activity.layout.setVisibility(View.VISIBLE);
            activity.showMembers(data);
        } else {
            activity.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
