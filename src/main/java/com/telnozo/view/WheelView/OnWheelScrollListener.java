package com.telnozo.view.WheelView;

/**
 * 滚动监听
 */
public interface OnWheelScrollListener {
	/**
	 * 开始动画的回调
	 * @param wheel 当前对象
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 动画结束的回调
	 * @param wheel 当前对象
	 */
	void onScrollingFinished(WheelView wheel);
}
