/*
 * Applies a loaded vote detail to VoteDetailActivity: it stores and binds the detail, hides
 * loading, then merges its comments into the comment list. A requestId of 0 replaces the list, and
 * any other value appends a further page.
 */
package com.dalrinor.im2.controller.activity;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.model.http.response.VoteDetailResponse;

class VoteCommentLoadListener implements DMListener<VoteDetailResponse> {
    final long requestId;
    final VoteDetailActivity activity;

    VoteCommentLoadListener(VoteDetailActivity activity, long requestId) {
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public void onFinish(VoteDetailResponse result) {
        VoteDetailResponse voteDetailResponse = result;
        activity.voteDetail = voteDetailResponse;
        activity.bindVoteDetail(voteDetailResponse);
        activity.dismissLoading();

        if (voteDetailResponse.getComment() != null) {
            if (requestId == 0) {
                activity.comments.clear();
            }
            activity.comments.addAll(voteDetailResponse.getComment());
            activity.commentAdapter.notifyDataSetChanged();
            // A page of 10 or more comments enables load-more, so 10 enables it and 7 disables it;
            // a null comment list leaves the setting as it was.
            if (voteDetailResponse.getComment().size() >= 10) {
                activity.ptrClassicFrameLayout.setLoadMoreEnable(true);
            } else {
                activity.ptrClassicFrameLayout.setLoadMoreEnable(false);
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        activity.dismissLoading();
    }
}
