/*
 * Receives whether the user is a leader and sets up the record scope menu of ActiveListActivity
 * before the list is loaded. It adjusts groupId, builds groupItems, takes the selected item as
 * current group and title, then calls loadList.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;
import com.dalrinor.crm2.sale.utils.SaleMenuUtils;

class ActiveListFilterListener implements DMListener<Boolean> {
    final ActiveListActivity activity;

    ActiveListFilterListener(ActiveListActivity activeListActivity) {
        this.activity = activeListActivity;
    }

    @Override
    public void onFinish(Boolean isLeader) {
        // Non-leaders cannot keep scope 3; for example, groupId 3 becomes 1 before the items are
        // built.
        if (!isLeader.booleanValue() && this.activity.groupId == 3) {
            this.activity.groupId = 1;
        }
        this.activity.groupItems = SaleMenuUtils.getRecordScopeItems(this.activity.groupId);
        if (!isLeader.booleanValue()) {
            // The int literal removes by index, dropping the third scope entry for non-leaders.
            this.activity.groupItems.remove(2);
        }
        // Only the first selected item is taken; if none is selected, currentGroup and the title
        // keep their previous values.
        for (int i = 0; i < this.activity.groupItems.size(); i++) {
            if (this.activity.groupItems.get(i).selected) {
                this.activity.currentGroup = this.activity.groupItems.get(i);
                this.activity.setTitle(this.activity.currentGroup.name);
                break;
            }
        }
        this.activity.loadList();
    }

    @Override
    public void onError(String error) {
        DatabaseCallbackUtils.notifyError(this, error);
    }
}
