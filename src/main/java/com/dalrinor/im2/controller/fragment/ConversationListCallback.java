/*
 * Applies one page of conversation data to ConversationFragment's items list and pull-to-refresh
 * layout. The offset given at construction picks the mode. An offset of 0 means a refresh, which
 * puts the page at the front, and any other offset means a load-more, which appends it. Both paths
 * dismiss the loading indicator and end the refresh animation.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

/**
 * Callback handler for obtaining conversation list.
 * Used in the {@link ConversationFragment}
 */
class ConversationListCallback implements DMListener<List<CommonStickResponse>> {
	
	private final ConversationFragment conversationFragment;
	private final long offset;
	
	ConversationListCallback(ConversationFragment conversationFragment, long offset) {
		this.conversationFragment = conversationFragment;
		this.offset = offset;
	}
	
	@Override
	public void onFinish(List<CommonStickResponse> data) {
		LogUtil2.logWarning(" data ==> " + data);
		LogUtil2.logWarning(" data size ==> " + data.size());
		conversationFragment.dismissLoading();
		conversationFragment.ptrClassicFrameLayout.refreshComplete();
		if (data.size() > 0) {
			if (offset == 0) {
				// A refresh drops at most the first 10 existing rows before prepending. With 25
				// items, 15 remain and the new page goes in front of them. With 7 items, all of
				// them are cleared.
				if (conversationFragment.items.size() > 10)
					conversationFragment.items.subList(0, 10).clear();
				else
					conversationFragment.items.clear();
				conversationFragment.items.addAll(0, data);
				conversationFragment.adapter.notifyDataSetChanged();
			} else {
				conversationFragment.items.addAll(data);
				conversationFragment.adapter.notifyDataSetChanged();
				conversationFragment.ptrClassicFrameLayout.loadMoreComplete(true);
			}
		} else {
			// An empty first page turns load-more off, while an empty later page shows a toast and
			// marks that there is no more data.
			if (offset == 0) {
				if(conversationFragment.ptrClassicFrameLayout != null) conversationFragment.ptrClassicFrameLayout.setLoadMoreEnable(false);
			} else {
				ToastUtils.showToast("没有更多了~");
				conversationFragment.ptrClassicFrameLayout.loadMoreComplete(true);
				conversationFragment.ptrClassicFrameLayout.setNoMoreData();
			}
		}
	}
	
	@Override
	public void onError(String errorMessage) {
		conversationFragment.dismissLoading();
		conversationFragment.ptrClassicFrameLayout.refreshComplete();
		if (offset != 0) conversationFragment.ptrClassicFrameLayout.loadMoreComplete(true);
		ToastUtils.showToast(errorMessage);
	}
	
}
