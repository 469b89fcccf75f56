package com.dalrinor.im2.utils.bigpic;

import android.content.Context;

import com.dalrinor.im2.model.bean.imagebean.HttpImage;
import com.dalrinor.im2.model.bean.imagebean.LocalImage;
import com.dalrinor.im2.model.bean.imagebean.Md5Image;

/**
 * Tells the kind of a picture key and makes its source.
 */
public class BigImageFactory {

    public enum ImageType {
        IMAGE_TYPE_HTTP,
        IMAGE_TYPE_MD5,
        IMAGE_TYPE_LOCATION
    }

    /** An http(s) url, a 32-digit md5, or else a local path. */
    public static ImageType getImageType(String key) {
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return ImageType.IMAGE_TYPE_HTTP;
        }
        if (key.matches("[0-9a-fA-F]{32}")) {
            return ImageType.IMAGE_TYPE_MD5;
        }
        return ImageType.IMAGE_TYPE_LOCATION;
    }

    public static BigImageSource create(Context context, String key, String water) {
        switch (getImageType(key)) {
            case IMAGE_TYPE_HTTP:
                return new HttpImage(context, key, water);
            case IMAGE_TYPE_MD5:
                return new Md5Image(context, key, water);
            default:
                return new LocalImage(context, key);
        }
    }
}
