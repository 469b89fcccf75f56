/*
 * Handles toolbar menu clicks on the card form list, where the search item opens
 * CardFormSearchDialogFragment as a titleless dialog over CardFormListActivity.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dalrinor.R;
import com.dalrinor.workspace.card.controller.fragment.CardFormSearchDialogFragment;

class FormListSearchMenuListener implements Toolbar.OnMenuItemClickListener {
    final CardFormListActivity activity;

    FormListSearchMenuListener(CardFormListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.crm_search) {
            DialogFragment cardFormSearchDialogFragment = new CardFormSearchDialogFragment();
            // The style is set before show so the processDialog theme applies when the dialog is
            // built.
            cardFormSearchDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.processDialog);
            cardFormSearchDialogFragment.show(activity.getSupportFragmentManager(), null);
        }
        // Returns false for every item, search included, so the click is not reported as consumed.
        return false;
    }
}
