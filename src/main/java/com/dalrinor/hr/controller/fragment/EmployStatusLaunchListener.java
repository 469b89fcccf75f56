/*
 * Opens ProcessStatusChangeActivity in its EMPLOY view once the candidate's position has been
 * looked up, passing the candidate id as an extra.
 */
package com.dalrinor.hr.controller.fragment;

import android.content.Intent;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.dalrinor.hr.model.database.entity.DBPosition;

class EmployStatusLaunchListener implements DMListener<DBPosition> {

    final CandidateOperationItemClickListener outer;

    EmployStatusLaunchListener(CandidateOperationItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(DBPosition dbPosition) {
        Intent intent = new Intent(outer.fragment.context, ProcessStatusChangeActivity.class);
        intent.putExtra("CANDIDATE_ID", outer.candidate.getId());
        intent.putExtra("VIEW_TYPE", ProcessStatusChangeActivity.Type.EMPLOY);
        // If no position was found, the screen still opens but without DEPARTMENT_ID.
        // OpenOfferAddListener behaves differently and opens nothing on null.
        if (dbPosition != null) {
            intent.putExtra("DEPARTMENT_ID", dbPosition.getDepartment_id());
        }
        outer.fragment.context.startActivity(intent);
    }
}
