/*
 * Callback with two outcomes: onSuccess receives an int result type, and onFail takes no argument.
 */
package com.dalrinor.oa.attendance.controller.interfaces;

public interface OnFaceResultInterface {
	void onSuccess(int resultType);

	void onFail();
}
