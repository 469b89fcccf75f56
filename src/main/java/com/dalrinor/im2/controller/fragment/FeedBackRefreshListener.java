package com.dalrinor.im2.controller.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

/**
 * Listener to pull to refresh load more information from the FeedBackFragment.
 */
class FeedBackRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	
	private final FeedBackFragment feedBackFragment;
	
	FeedBackRefreshListener(FeedBackFragment feedBackFragment) {
		this.feedBackFragment = feedBackFragment;
	}
	
	/**
	 * Refresh and load-more both end at once with result 0, so the indicator closes without any
	 * data being fetched.
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		//下拉刷新操作
		pullToRefreshLayout.refreshFinish(0);
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		//加载操作
		pullToRefreshLayout.loadMoreFinish(0);
	}
	
}
