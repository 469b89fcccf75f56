/*
 * Callback that receives a local file path for an image.
 */
package com.dalrinor.splash.interfaces;

public interface ImageLocalPathCallBack {
    void getImageLocalPath(String path);
}
