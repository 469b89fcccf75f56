/*
 * Handles toolbar menu clicks on CardWCListActivity, where the search item opens
 * WCUserSearchDialogFragment as a titleless dialog in the processDialog style.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.workspace.card.controller.fragment.WCUserSearchDialogFragment;

class WCListSearchMenuListener implements Toolbar.OnMenuItemClickListener {
    final CardWCListActivity activity;

    WCListSearchMenuListener(CardWCListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.crm_search) {
            WCUserSearchDialogFragment dialog = new WCUserSearchDialogFragment();
            // The style is set before show so it applies when the dialog is built.
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
            dialog.show(activity.getSupportFragmentManager());
        }
        // Returns false every time, so no menu click is reported as consumed.
        return false;
    }
}
