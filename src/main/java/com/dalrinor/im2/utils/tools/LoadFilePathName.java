/*
 * Callback that receives a file path string through getFilePath.
 */
package com.dalrinor.im2.utils.tools;

public interface LoadFilePathName {
    void getFilePath(String path);
}
