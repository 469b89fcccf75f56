/*
 * Success or failure of a group operation, with a Chinese label from toString. vaulesOf maps 0 to
 * SUCCESS and 1 to FAILED, and maps any out-of-range index to SUCCESS.
 */
package com.dalrinor.im.tools;

public enum GroupOperateState {
	SUCCESS("成功"), FAILED("失败");

	private final String vaule;

	GroupOperateState(String _vaule) {
		this.vaule = _vaule;
	}

	public static GroupOperateState vaulesOf(int i) {
		return (i < 0 || i >= values().length) ? SUCCESS : values()[i];
	}

	@Override
	public String toString() {
		return vaule;
	}

}
