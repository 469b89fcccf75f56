/*
 * Opens the text editor for the group name, seeding it with the name currently shown in
 * tv_group_name and the chatId it belongs to.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

class GroupNameEditClickListener implements View.OnClickListener {
    final ChatConfigActivity activity;

    GroupNameEditClickListener(ChatConfigActivity chatConfigActivity) {
        this.activity = chatConfigActivity;
    }

    @Override
    public void onClick(View view) {
        TextAreaEditorActivity.start(this.activity, this.activity.tv_group_name.getText().toString(), this.activity.chatId);
    }
}
