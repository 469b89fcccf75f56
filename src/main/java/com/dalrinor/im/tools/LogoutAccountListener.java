/*
 * Callback for a logout that either succeeds or times out.
 */
package com.dalrinor.im.tools;

public interface LogoutAccountListener {
	public void success();

	public void timeOut();
}
