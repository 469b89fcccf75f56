/*
 * Reacts to a finished roster database load by rebuilding the screen through initData; the loaded
 * list itself is ignored, so initData receives nothing from it.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

import java.util.List;

class RosterLoadCallback2 implements DMListener<List<DBRosterEntity>> {
    final RosterActivity activity;

    RosterLoadCallback2(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(List<DBRosterEntity> database) {
        activity.initData();
    }

    @Override
    public void onError(String message) {
        // Errors go to the shared database error helper together with this listener.
        DatabaseCallbackUtils.notifyError(this, message);
    }
}
