/*
 * On click, calls cancelEdit on the MailSelectionManager passed in.
 */
package com.dalrinor.common.manager;

import android.view.View;

import com.dalrinor.mail.edit.MailSelectionManager;

class SettingNotifyClickListener implements View.OnClickListener {
    final MainTabManager tabManager;
    final MailSelectionManager settings;

    SettingNotifyClickListener(MainTabManager tabManager, MailSelectionManager settings) {
        this.tabManager = tabManager;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        settings.cancelEdit();
    }
}
