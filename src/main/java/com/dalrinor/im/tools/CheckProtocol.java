/*
 * Single yes-or-no validity check for implementing protocol objects.
 */
package com.dalrinor.im.tools;

/**
 * <b>校验协议</b>
 */
public interface CheckProtocol {

	boolean isValid();
}
