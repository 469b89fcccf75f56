/*
 * Offers a static method taking an image URL whose empty body does nothing.
 */
package com.dalrinor.utils;

public class PicassoUtil {


    public static void downloadImgFromHttpUrl(String url) {
    }
}
