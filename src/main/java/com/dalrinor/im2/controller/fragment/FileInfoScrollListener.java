/*
 * On every scroll callback of FileInfoFragment's list, logs the fragment's scroll position and
 * shrinks the activity's ll_stat view to a quarter of its measured height. Scroll-state changes
 * are ignored.
 */
package com.dalrinor.im2.controller.fragment;

import app.log.LogUtil2;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.dalrinor.R;

/**
 * {@link android.widget.AbsListView.OnScrollListener} of the {@link FileInfoFragment}
 */
class FileInfoScrollListener implements AbsListView.OnScrollListener {
	
	private final FileInfoFragment fileInfoFragment;
	
	FileInfoScrollListener(FileInfoFragment fileInfoFragment) {
		this.fileInfoFragment = fileInfoFragment;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// no-op
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		LogUtil2.logError("scrolly:" + fileInfoFragment.getScrollY());
		LinearLayout ll_stat = (LinearLayout)fileInfoFragment.getActivity()
				.getWindow().getDecorView().findViewById(R.id.ll_stat);
		// measure(0, 0) passes UNSPECIFIED specs, so the view reports its natural height. A
		// measured 80 px gives lp.height 20, and because integer division rounds down, 3 px gives
		// 0.
		ll_stat.measure(0, 0);
		int statusBarHeight = ll_stat.getMeasuredHeight();       //状态栏高度
		LogUtil2.logError("height:" + statusBarHeight);
		ViewGroup.LayoutParams lp = ll_stat.getLayoutParams();
		lp.height = statusBarHeight/4;
		ll_stat.setLayoutParams(lp);
	}
	
}
