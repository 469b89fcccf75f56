/*
 * Handles item taps in a CRMListDialog listing strings. The tapped string goes to
 * CommonUtils.jumpToCall when openAsFile is true, otherwise to jumpToMessage. The dialog itself is
 * dismissed only for the extra row after the last string.
 */
package com.dalrinor.utils;

import android.content.Context;

import com.dalrinor.crm2.sale.view.dialog.CRMListDialog;

import java.util.List;

final class FileListItemClickListener implements CRMListDialog.DialogOnItemCLickListener {
    final List items;

    final CRMListDialog dialog;

    final boolean openAsFile;

    final Context context;

    FileListItemClickListener(List items, CRMListDialog dialog, boolean openAsFile, Context context) {
        this.items = items;
        this.dialog = dialog;
        this.openAsFile = openAsFile;
        this.context = context;
    }

    @Override
    public void onItemClick(int position) {
        // The position one past the last string is the extra row. With 3 items, position 3
        // dismisses the dialog and positions 0 to 2 open their string.
        if (position == this.items.size()) {
            this.dialog.dismiss();
        } else if (this.openAsFile) {
            CommonUtils.jumpToCall(this.context, (String)this.items.get(position));
        } else {
            CommonUtils.jumpToMessage(this.context, (String)this.items.get(position));
        }
    }
}
