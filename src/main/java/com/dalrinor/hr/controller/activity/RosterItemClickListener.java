/*
 * Handles a tap on a roster entry: in selection mode it hands the entry to the static result
 * listener and closes; otherwise it opens the member screen for that entry.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterItemClickListener implements me.yokeyword.indexablerv.IndexableAdapter.OnItemContentClickListener<DBRosterEntity> {
    final RosterActivity activity;

    RosterItemClickListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int currentPosition, DBRosterEntity dbRosterEntity) {
        if (activity.selectedType) {
            // The listener is static and may be unset; the screen closes either way.
            if (RosterActivity.selectResultListener != null) {
                RosterActivity.selectResultListener.onSelectResult(dbRosterEntity);
            }
            activity.finish();
        } else {
            RosterMemberActivity.startWithMember(activity, 2, dbRosterEntity);
        }
    }
}
