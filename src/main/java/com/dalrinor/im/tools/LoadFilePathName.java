/*
 * Callback that receives a file path as a string.
 */
package com.dalrinor.im.tools;

public interface LoadFilePathName {
	public void getFilePath(String path);
}
