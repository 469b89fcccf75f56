/*
 * Opens a text dialog for a new tag name and connects its submit to TagAddSubmitListener, which
 * creates the tag.
 */
package com.dalrinor.workspace.card.controller.activity;

import android.view.View;

import com.dalrinor.workspace.clouddisk.view.EditTextDialog;

class TagAddClickListener implements android.view.View.OnClickListener {
    final CardWCTagActivity activity;

    TagAddClickListener(CardWCTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditTextDialog dialog = new EditTextDialog(activity);
        // The submit listener keeps this object so it can reach the activity's relationId later.
        dialog.setOnDialogSubmitListener(new TagAddSubmitListener(this));
        dialog.show();
        dialog.setTitle("\u6dfb\u52a0\u6807\u7b7e");
        dialog.setHint("\u8bf7\u8f93\u5165\u6807\u7b7e\u540d");
    }
}
