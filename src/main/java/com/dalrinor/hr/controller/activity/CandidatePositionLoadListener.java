/*
 * Database callback that fills the details screen's position text with the loaded position's name.
 * A null result leaves the text as it was, and errors are passed to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.hr.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;

class CandidatePositionLoadListener implements DMListener<DBPosition> {

    final CandidateDetailsActivity activity;

    CandidatePositionLoadListener(CandidateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(DBPosition result) {
        if (result != null) {
            activity.tvCandidateDetailPosition.setText(result.getName());
        }
    }

    @Override
    public void onError(String errormsg) {
        DatabaseCallbackUtils.notifyError(this, errormsg);
    }

}
