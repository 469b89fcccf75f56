/*
 * Submit button handler for ActiveCreateActivity that reads the form values from its create
 * fragment and passes them to submit.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.view.View;

import java.util.HashMap;

class ActiveCreateClickListener implements View.OnClickListener {
    final ActiveCreateActivity activity;

    ActiveCreateClickListener(ActiveCreateActivity activeCreateActivity) {
        this.activity = activeCreateActivity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> stringObjectHashMap = this.activity.createFragment.getValues();
        // A null map means the fragment returned no values, so nothing is submitted; an empty but
        // non-null map is still submitted.
        if (stringObjectHashMap != null) {
            this.activity.submit(stringObjectHashMap);
        }
    }
}
