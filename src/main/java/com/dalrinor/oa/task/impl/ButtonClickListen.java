/*
 * Callback that passes a click's position to its implementer.
 */
package com.dalrinor.oa.task.impl;

public interface ButtonClickListen {
	void OnClick(int position);
}
