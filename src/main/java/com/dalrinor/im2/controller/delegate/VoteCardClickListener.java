/*
 * Click handler for a vote card that opens the vote detail screen for the vote id held by the
 * content captured when the row was bound.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;

class VoteCardClickListener implements View.OnClickListener {

    final VoteMessageDelegate voteDelegate;
    final DBVoteContent content;

    VoteCardClickListener(VoteMessageDelegate voteDelegate, DBVoteContent content) {
        this.voteDelegate = voteDelegate;
        this.content = content;
    }

    @Override
    public void onClick(final View v) {
        // The vote id is read from the stored content on each click, and the screen is started
        // through the vote delegate's context.
        VoteDetailActivity.start(voteDelegate.context, content.getVoteId());
    }
}
