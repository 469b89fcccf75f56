package com.telnozo.view.WheelView;

/**
 * The wheel itself is passed, so one listener can serve several wheels.
 */
public interface OnWheelChangedListener {
	/**
	 * 回调的方法
	 * @param wheel 当前对象
	 * @param oldValue 原来的值
	 * @param newValue 新的值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
