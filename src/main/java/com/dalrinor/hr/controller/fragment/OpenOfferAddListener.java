/*
 * Opens CandidateOfferAddActivity for the fragment's candidate, using the department of the
 * looked-up position. When the lookup returns null, nothing opens and the user sees no message.
 */
package com.dalrinor.hr.controller.fragment;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.hr.controller.activity.CandidateOfferAddActivity;
import com.dalrinor.hr.model.database.entity.DBPosition;

class OpenOfferAddListener implements DMListener<DBPosition> {

    final QueryPositionClickListener outer;

    OpenOfferAddListener(QueryPositionClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish(DBPosition entity) {
        //录用信息填写
        if (entity != null)
            CandidateOfferAddActivity.start(outer.fragment.getContext(), outer.fragment.candidateId, entity.getDepartment_id());
    }
}
