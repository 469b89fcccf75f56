/*
 * LRU bitmap cache whose size limit is counted in kilobytes, because sizeOf turns each bitmap's
 * byte count from the activity into whole KB, so maxSize must be given in KB too.
 */
package com.dalrinor.file.controller.activity;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/** 图片内存Cache */
class BitmapMemoryCache extends LruCache<String, Bitmap> {
    final ExFilePickerActivity activity;

    BitmapMemoryCache(ExFilePickerActivity activity, int maxSize) {
        super(maxSize);
        this.activity = activity;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Integer division rounds down, so a 2048-byte bitmap counts as 2.
        return activity.getBitmapSize(value) / 1024;
    }
}
