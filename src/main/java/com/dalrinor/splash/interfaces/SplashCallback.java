/*
 * Receives new ad image paths; the constant holds the method's name.
 */
package com.dalrinor.splash.interfaces;

public interface SplashCallback {
    String LOAD_IMAGE_CHANGED = "loadImageChanged";
    void loadImageChanged(String picPath);
}
