/*
 * Each click flips the all-checked state of the MailSelectionManager passed in. If everything is
 * checked it is cleared; otherwise all are checked, so a partial selection becomes all checked.
 */
package com.dalrinor.common.manager;

import android.view.View;

import com.dalrinor.mail.edit.MailSelectionManager;

class SettingToggleClickListener implements View.OnClickListener {
    final MainTabManager tabManager;
    final MailSelectionManager settings;

    SettingToggleClickListener(MainTabManager tabManager, MailSelectionManager settings) {
        this.tabManager = tabManager;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        if (settings.isAllChecked()) {
            settings.setAllChecked(false);
        } else {
            settings.setAllChecked(true);
        }
    }
}
