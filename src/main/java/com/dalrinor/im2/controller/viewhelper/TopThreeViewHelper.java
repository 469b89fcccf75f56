/*
 * Shows the strip of pinned conversations. init copies the given items into stickList and hides
 * the strip when there are none. Otherwise it slides the strip in, rebuilds one dot per item when
 * there are two or more, and binds or refreshes a StickTopAdapter on the ViewPager. stickList is
 * the list handed to the adapter, so later calls refill it in place and notify. The page listener
 * moves the highlighted dot as pages change.
 */
package com.dalrinor.im2.controller.viewhelper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.StickTopAdapter;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 顶置会话的view 帮助类
 */

public class TopThreeViewHelper {

	private Context ctx;
	private LinearLayout topView,llyTopIndicator;
	private ViewPager topViewPager;
    private List<TopThreeResponse> stickList = new ArrayList<>();
	private Button btnSelected;
    private StickTopAdapter stickTopAdapter;
	private StickTopAdapter.OnCancelStickListener listener;

	public TopThreeViewHelper(Context ctx,LinearLayout topView,LinearLayout llyTopIndicator,ViewPager topViewPager,StickTopAdapter.OnCancelStickListener listener) {
		this.ctx = ctx;
		this.topView = topView;
		this.llyTopIndicator = llyTopIndicator;
		this.topViewPager = topViewPager;
		this.listener = listener;
	}

	public void init(List<TopThreeResponse> stickTopList) {
		log.e("stickTopList : " + stickTopList);
		// A null list throws here. An empty one only hides the strip and leaves stickList and the
		// adapter as they were.
		if (stickTopList.isEmpty()) {
			topView.setVisibility(View.GONE);
		}else{
			stickList.clear();
			stickList.addAll(stickTopList);
			// Runs the entry animation only when the strip is not already on screen, so refreshes
			// while it is visible do not replay it.
			if (!topView.isShown()) {
				topView.setVisibility(View.VISIBLE);
				Utils.showBottomView(topView, -1f, 0f, 300L);
			}
			if(stickList.size() > 1){
				llyTopIndicator.setVisibility(View.VISIBLE);
				llyTopIndicator.removeAllViews();
				for (int i = 0; i < stickList.size(); i++) {
					Button button = new Button(ctx);
					// LayoutParams sizes are in pixels: each dot is 10 by 10 px with a 15 px
					// margin before it.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
					layoutParams.leftMargin = 15;
					button.setLayoutParams(layoutParams);
					// The first dot starts highlighted to match setCurrentItem(0) below.
					if (i == 0) {
						btnSelected = button;
						button.setBackgroundResource(R.drawable.point);
					} else {
						button.setBackgroundResource(R.drawable.point_1);
					}
					llyTopIndicator.addView(button, layoutParams);
				}
			}else{
				llyTopIndicator.setVisibility(View.GONE);
			}
			if (stickTopAdapter != null) {
				stickTopAdapter.notifyDataSetChanged();
				topViewPager.setCurrentItem(0);
			}else{
				stickTopAdapter = new StickTopAdapter(stickList,ctx,topView);
				stickTopAdapter.setCancelStickListener(listener);
				topViewPager.setAdapter(stickTopAdapter);
				// The page listener is added only with the first adapter, so repeated init calls
				// do not stack listeners.
				topViewPager.addOnPageChangeListener(pageChangeListener);
				topViewPager.setCurrentItem(0);
			}
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			if (btnSelected != null) {
				btnSelected.setBackgroundResource(R.drawable.point_1);
			}
			// The dot at the page's index is taken as that page's indicator, so dots must be added
			// in page order.
			Button btnCurrent = (Button) llyTopIndicator.getChildAt(position);
			btnCurrent.setBackgroundResource(R.drawable.point);
			btnSelected = btnCurrent;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
}
