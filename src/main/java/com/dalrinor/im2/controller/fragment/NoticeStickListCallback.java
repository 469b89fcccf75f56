package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.im2.model.http.response.CommonStickResponse;

import java.util.List;

/**
 * Callback handler for obtaining the notices list.
 * Used in the {@link NoticeFragment}
 */
class NoticeStickListCallback implements DMListener<List<CommonStickResponse>> {
	
	private final NoticeFragment noticeFragment;
	private final long offset;
	
	NoticeStickListCallback(NoticeFragment noticeFragment, long offset) {
		this.noticeFragment = noticeFragment;
		this.offset = offset;
	}
	
	@Override
	public void onFinish(List<CommonStickResponse> data) {
		LogUtil2.logWarning(" data ==> " + data);
		LogUtil2.logWarning(" data size ==> " + data.size());
		noticeFragment.dismissLoading();
		noticeFragment.ptrClassicFrameLayout.refreshComplete();
		if (data.size() > 0) {
			if (offset == 0) {
				// A refresh removes at most the first 10 entries. For example, 12 items become 2
				// and the new page is inserted ahead of them; 10 or fewer are all cleared.
				if (noticeFragment.items.size() > 10)
					noticeFragment.items.subList(0, 10).clear();
				else
					noticeFragment.items.clear();
				noticeFragment.items.addAll(0, data);
				noticeFragment.adapter.notifyDataSetChanged();
			} else {
				// Later pages are appended and the load-more footer is released.
				noticeFragment.items.addAll(data);
				noticeFragment.adapter.notifyDataSetChanged();
				noticeFragment.ptrClassicFrameLayout.loadMoreComplete(true);
			}
		} else {
			// On an empty response, offset 0 only switches load-more off. Otherwise the user is
			// told there is nothing more and the footer shows no more data.
			if (offset == 0) {
				if(noticeFragment.ptrClassicFrameLayout != null) noticeFragment.ptrClassicFrameLayout.setLoadMoreEnable(false);
			} else {
				ToastUtils.showToast("没有更多了~");
				noticeFragment.ptrClassicFrameLayout.loadMoreComplete(true);
				noticeFragment.ptrClassicFrameLayout.setNoMoreData();
			}
		}
	}
	
	@Override
	public void onError(String errorMessage) {
		noticeFragment.dismissLoading();
		noticeFragment.ptrClassicFrameLayout.refreshComplete();
		if (offset != 0) noticeFragment.ptrClassicFrameLayout.loadMoreComplete(true);
		ToastUtils.showToast(errorMessage);
	}
	
}
