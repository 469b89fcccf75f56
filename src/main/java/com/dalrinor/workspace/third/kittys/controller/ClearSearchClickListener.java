/*
 * Click handler that empties the activity's search field; setText("") also fires any TextWatcher
 * attached to that field.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {


    final KittySearchListActivity activity;

    ClearSearchClickListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.search.setText("");

    }
}
