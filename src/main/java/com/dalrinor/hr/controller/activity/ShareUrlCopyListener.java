/*
 * Copies a position's share link to the system clipboard when its button is tapped, using the
 * activity reached through the share listener host.
 */
package com.dalrinor.hr.controller.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalrinor.hr.model.bean.ShareInfo;

class ShareUrlCopyListener implements View.OnClickListener {
    final PositionShareListener host;
    final ShareInfo info;

    ShareUrlCopyListener(PositionShareListener host, ShareInfo info) {
        this.host = host;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipManager = (ClipboardManager) host.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held, and no confirmation is shown.
        clipManager.setText(info.getShare_url());
    }
}
