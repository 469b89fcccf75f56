/*
 * Long presses on roster entries do nothing here.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.hr.model.database.entity.DBRosterEntity;

class RosterItemLongClickListener implements me.yokeyword.indexablerv.IndexableAdapter.OnItemContentLongClickListener<DBRosterEntity> {
    final RosterActivity activity;

    RosterItemLongClickListener(RosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position, int currentPosition, DBRosterEntity entity) {
        // Returning false marks the long press as not consumed.
        return false;
    }
}
