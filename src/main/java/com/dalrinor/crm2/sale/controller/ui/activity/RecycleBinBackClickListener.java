/*
 * Leaves the recycle bin's edit mode when the back view is clicked: it clears select-all, turns
 * refresh back on, restores the default back view and toggles the mode.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

class RecycleBinBackClickListener implements View.OnClickListener {
    final RecycleBinListActivity activity;

    RecycleBinBackClickListener(final RecycleBinListActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        activity.selectAll = false;
        activity.setRefreshEnabled(true);
        activity.showDefaultBackView();
        activity.toggleEditMode();
    }
}
