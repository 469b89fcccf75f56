/*
 * Click handler for the session screen's select-all control. It flips EditManager's all-checked
 * flag, so a tap while everything is checked unchecks all, and any other tap checks all.
 */
package com.dalrinor.mail2.activity;

import android.view.View;

import com.dalrinor.mail.edit.EditManager;

class SessionToggleClickListener implements View.OnClickListener {

    final Mail2SessionActivity activity;

    SessionToggleClickListener(Mail2SessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (EditManager.getInstance().isAllChecked()) {
            EditManager.getInstance().setAllChecked(false);
        } else {
            EditManager.getInstance().setAllChecked(true);
        }
    }
}
