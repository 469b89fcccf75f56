/*
 * Loads the next page of vote comments, using the insert time of the last comment currently held
 * as the starting point.
 */
package com.dalrinor.im2.controller.activity;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.dalrinor.im2.model.bean.StickComment;
import app.log.LogUtil2;

class VoteDetailLoadMoreListener implements OnLoadMoreListener {
    final VoteDetailActivity voteDetailActivity;

    VoteDetailLoadMoreListener(VoteDetailActivity activity) {
        voteDetailActivity = activity;
    }

    @Override
    public void loadMore() {
        LogUtil2.logWarning("加载更多");
        // The index is comments.size() - 1, so the list must not be empty; the adapter item at
        // that position supplies the insert time.
        voteDetailActivity.loadVoteDetail(voteDetailActivity.commentAdapter.getItem(voteDetailActivity.comments.size() - 1).getInsert_time());
    }
}
