/*
 * Click handler that opens VoteDetailActivity for the id of the vote result content it was built
 * with, using the owning VoteResultDelegate's context.
 */
package com.dalrinor.im2.controller.delegate;

import android.view.View;

import com.dalrinor.im2.controller.activity.VoteDetailActivity;
import com.dalrinor.im2.model.database.chat.entity.DBVoteResultContent;

class VoteDetailClickListener implements View.OnClickListener {

    final VoteResultDelegate owner;
    final DBVoteResultContent content;

    VoteDetailClickListener(VoteResultDelegate owner, DBVoteResultContent content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        VoteDetailActivity.start(owner.context, content.getId());
    }

}
