/*
 * On click, opens the user info screen for the vote's sender, using the sendUserId stored on the
 * vote detail activity.
 */
package com.dalrinor.im2.controller.activity;

import android.view.View;

import com.dalrinor.im2.utils.PushUtils;

class VoteDetailClickListener implements View.OnClickListener {
    final VoteDetailActivity voteDetailActivity;

    VoteDetailClickListener(VoteDetailActivity activity) {
        voteDetailActivity = activity;
    }

    @Override
    public void onClick(View v) {
        PushUtils.openUserInfo(voteDetailActivity, voteDetailActivity.sendUserId);
    }
}
