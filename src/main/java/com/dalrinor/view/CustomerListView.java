/*
 * Lets a ListView nested in a ScrollView scroll itself: while a touch is down or moving, the
 * parent is told not to intercept, and after up or cancel it may intercept again. setScrollview
 * must be called first, or the requests are skipped.
 */
package com.dalrinor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class CustomerListView extends ListView {
	private ScrollView parentScrollView;

	public CustomerListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	public CustomerListView(Context context) {
		super(context);
	}

	public CustomerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * flag is inverted for requestDisallowInterceptTouchEvent, so false here blocks the parent.
	 */
	private void setParentScrollAble(boolean flag) {
		if (parentScrollView != null) {
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			setParentScrollAble(false);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		default:
			setParentScrollAble(true);
			break;
		}
		// The list's own interception logic still decides the return value.
		return super.onInterceptTouchEvent(ev);
	}

	public void setScrollview(ScrollView scrollview) {
		parentScrollView = scrollview;

	}

}
