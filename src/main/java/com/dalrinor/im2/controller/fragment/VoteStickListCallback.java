package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

/**
 * Callback handler for obtaining the votes list.
 * Used in the {@link VoteFragment}
 */
class VoteStickListCallback implements DMListener<List<CommonStickResponse>> {
	
	private final VoteFragment voteFragment;
	private final long offset;
	
	VoteStickListCallback(VoteFragment voteFragment, long offset) {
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
				// A refresh removes at most the first 10 entries. For example, 12 items become 2
				// and the new page is inserted ahead of them; 10 or fewer are all cleared.
				if (voteFragment.items.size() > 10)
					voteFragment.items.subList(0, 10).clear();
				else
					voteFragment.items.clear();
				voteFragment.items.addAll(0, data);
				voteFragment.adapter.notifyDataSetChanged();
			} else {
				// Later pages are appended and the load-more footer is released.
				voteFragment.items.addAll(data);
				voteFragment.adapter.notifyDataSetChanged();
				voteFragment.ptrClassicFrameLayout.loadMoreComplete(true);
			}
		} else {
			// On an empty response, offset 0 only switches load-more off. Otherwise the user is
			// told there is nothing more and the footer shows no more data.
			if (offset == 0) {
				if(voteFragment.ptrClassicFrameLayout != null) voteFragment.ptrClassicFrameLayout.setLoadMoreEnable(false);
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
		if (offset != 0) {
			voteFragment.ptrClassicFrameLayout.loadMoreComplete(true);
		}
		ToastUtils.showToast(errorMessage);
	}
	
}
