/*
 * Applies one page of vote data to VoteFragment's items list and pull-to-refresh layout, in the
 * same way as ConversationListCallback. An offset of 0 marks a refresh, and any other offset marks
 * a load-more. Loading and the refresh animation are stopped on every result.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

class VoteListCallback implements DMListener<List<CommonStickResponse>> {

    private final VoteFragment voteFragment;
    private final long offset;

    VoteListCallback(VoteFragment voteFragment, long offset) {
        this.voteFragment = voteFragment;
        this.offset = offset;
    }

    @Override
    public void onFinish(List<CommonStickResponse> data) {
        LogUtil2.logWarning(" data ==> " + data);
        LogUtil2.logWarning(" data size ==> " + data.size());
        voteFragment.dismissLoading();
        voteFragment.ptrClassicFrameLayout.refreshComplete();
        if (data.size() > 0) {
            if (offset == 0) {
                // A refresh removes at most the first 10 old rows and then prepends the new page.
                // With 12 old rows, 2 are left behind the new ones.
                if (voteFragment.items.size() > 10) {
                    voteFragment.items.subList(0, 10).clear();
                } else {
                    voteFragment.items.clear();
                }
                voteFragment.items.addAll(0, data);
                voteFragment.adapter.notifyDataSetChanged();
            } else {
                voteFragment.items.addAll(data);
                voteFragment.adapter.notifyDataSetChanged();
                voteFragment.ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else {
            // An empty first page disables load-more, while an empty later page shows a toast and
            // marks that there is no more data.
            if (offset == 0) {
                voteFragment.ptrClassicFrameLayout.setLoadMoreEnable(false);
            } else {
                ToastUtils.showToast("没有更多了~");
                voteFragment.ptrClassicFrameLayout.loadMoreComplete(true);
                voteFragment.ptrClassicFrameLayout.setNoMoreData();
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        voteFragment.dismissLoading();
        voteFragment.ptrClassicFrameLayout.refreshComplete();
        // On error, only a load-more is completed, and no message is shown.
        if (offset != 0) voteFragment.ptrClassicFrameLayout.loadMoreComplete(true);
    }

}
