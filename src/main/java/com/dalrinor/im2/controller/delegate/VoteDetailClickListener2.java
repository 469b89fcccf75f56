/*
 * Second click handler with the same effect as VoteCardClickListener: it opens the vote detail
 * screen for the stored content's vote id, using the vote delegate's context.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.database.chat.entity.DBVoteContent;

class VoteDetailClickListener2 implements View.OnClickListener {

    final VoteMessageDelegate voteDelegate;
    final DBVoteContent content;

    VoteDetailClickListener2(VoteMessageDelegate voteDelegate, DBVoteContent content) {
        this.voteDelegate = voteDelegate;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        VoteDetailActivity.start(voteDelegate.context, content.getVoteId());
    }
}
