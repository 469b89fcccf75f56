/*
 * Receives the candidate's position from the lookup and opens the status-change screen in employ
 * mode for the candidate. It adds the position's department id when a position was found. Errors
 * go to DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.hr.controller.activity;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.hr.model.database.entity.DBPosition;

class EmployPositionListener implements DMListener<DBPosition> {
    final CandidateStatusSelectListener owner;

    EmployPositionListener(CandidateStatusSelectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(DBPosition position) {
        Intent intent = new Intent(owner.activity, ProcessStatusChangeActivity.class);
        intent.putExtra("CANDIDATE_ID", owner.activity.candidate.getId());
        intent.putExtra("VIEW_TYPE", ProcessStatusChangeActivity.Type.EMPLOY);
        // A null position still opens the screen, just without a DEPARTMENT_ID extra.
        if (position != null) {
            intent.putExtra("DEPARTMENT_ID", position.getDepartment_id());
        }
        owner.activity.startActivity(intent);
        // Passing 0 and 0 turns off the enter and exit animations for this screen change.
        owner.activity.overridePendingTransition(0, 0);
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
