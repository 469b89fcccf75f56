/*
 * Handles the bind entry of the WeChat action sheet: it opens the WeChat selection screen for a
 * result with request code 1001, then closes the sheet. The clicked position is not checked, since
 * the unbound sheet has a single entry.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

class WeChatBindMenuClickListener implements OnOperItemClickL {
    final WeChatMenuClickListener parent;
    final ActionSheetDialog dialog;

    WeChatBindMenuClickListener(WeChatMenuClickListener parent1, ActionSheetDialog dialog) {
        parent = parent1;
        this.dialog = dialog;
    }

    @Override
    public void onOperItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(parent.activity, CardWCSelectListActivity.class);
        parent.activity.startActivityForResult(intent, 1001);
        dialog.dismiss();
    }
}
