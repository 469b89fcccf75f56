/*
 * Opens the user search dialog on any toolbar menu click. A user picked there reaches the
 * activity's finishWithUser through WCUserSearchSelectListener, the same exit as tapping a list
 * row.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.workspace.card.controller.fragment.WCUserSearchDialogFragment;

class WCSearchMenuItemListener implements Toolbar.OnMenuItemClickListener {
    final CardWCSelectListActivity activity;

    WCSearchMenuItemListener(CardWCSelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        WCUserSearchDialogFragment fragment = new WCUserSearchDialogFragment();
        fragment.setStyle(WCUserSearchDialogFragment.STYLE_NO_TITLE, R.style.processDialog);
        fragment.setItemSelectListener(new WCUserSearchSelectListener(this));
        fragment.show(activity.getSupportFragmentManager());
        // Returning false reports the click as not consumed.
        return false;
    }
}
