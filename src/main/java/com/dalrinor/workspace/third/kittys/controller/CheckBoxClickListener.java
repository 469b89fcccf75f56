/*
 * Forwards a tap on the bottom select-all check box to the search list, using the box's checked
 * state after the tap has toggled it.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

    final KittySearchListActivity activity;

    CheckBoxClickListener(KittySearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean checked = activity.bottomCheckBox.isChecked();
        activity.selectAll(checked);
    }
}
