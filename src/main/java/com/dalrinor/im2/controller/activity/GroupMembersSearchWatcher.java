package com.dalrinor.im2.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box of the group member list: every change of the text searches the members again.
 */
class GroupMembersSearchWatcher implements TextWatcher {

    final GroupMembersActivity activity;

    GroupMembersSearchWatcher(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.searchMembers(s.toString());
    }
}
