/*
 * Click handler that, when its view is tapped, asks the owning DoubleRecyclerActivity to collect
 * the current selection.
 */
package com.dalrinor.common.activity.other.doubleListActivity;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final DoubleRecyclerActivity activity;

    ConfirmClickListener(DoubleRecyclerActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.getSelectedValues();
    }
}
