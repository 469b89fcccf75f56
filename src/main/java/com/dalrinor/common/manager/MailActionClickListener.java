/*
 * Click listener that asks FolderManager to reload the mail folder list each time its view is
 * clicked.
 */
package com.dalrinor.common.manager;

import android.view.View;

import com.dalrinor.mail.edit.FolderManager;

class MailActionClickListener implements View.OnClickListener {
    final TitleBar menu;

    MailActionClickListener(TitleBar menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        FolderManager.getInstance().loadList();
    }
}
