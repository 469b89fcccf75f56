/*
 * On a long press it stores the pressed index as the activity's selected position, clears the
 * creating flag and opens the item menu, which later reads that position.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.workspace.card.controller.adapter.WCGroupAdapter;

class WCGroupLongClickListener implements WCGroupAdapter.OnItemClickListener {
    final CardWCGroupListActivity activity;

    WCGroupLongClickListener(CardWCGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        activity.isCreating = false;
        activity.position = position;
        activity.showItemMenu();
    }
}
