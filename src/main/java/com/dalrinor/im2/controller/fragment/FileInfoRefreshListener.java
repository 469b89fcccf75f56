/*
 * Ends both the pull-down refresh and the load-more of FileInfoFragment at once with result code 0
 * and loads no data. It finishes the fragment's own refreshLayout rather than the layout passed
 * in.
 */
package com.dalrinor.im2.controller.fragment;

import com.telnozo.view.pulltorefresh.PullToRefreshLayout;

/**
 * Listener to pull to refresh load more information from the FileInfoFragment.
 */
class FileInfoRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	
	private final FileInfoFragment fileInfoFragment;
	
	FileInfoRefreshListener(FileInfoFragment fileInfoFragment) {
		this.fileInfoFragment = fileInfoFragment;
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		//下拉刷新操作
		fileInfoFragment.refreshLayout.refreshFinish(0);
	}
	
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		//加载操作
		fileInfoFragment.refreshLayout.loadMoreFinish(0);
	}
	
}
