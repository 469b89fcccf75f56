/*
 * Provides two media helpers. One picks a timestamped JPEG location in the public Pictures
 * directory, falling back to the app cache directory when external storage is not mounted. The
 * other lists every image path in the MediaStore on a background thread and hands the list to a
 * callback on the Android main thread.
 */
package com.dalrinor.im2.pic.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class ImageFiles {
    /**
     * Only builds the File object; the file itself is not created. The name is "multi_image_" plus
     * a second-resolution timestamp plus ".jpg", so two calls within the same second return the
     * same path.
     */
    public static File createImageFile(Context context) {
        File file;
        if (Environment.getExternalStorageState().equals("mounted")) {
            String directoryType = Environment.DIRECTORY_PICTURES;
            File picturesDir = Environment.getExternalStoragePublicDirectory(directoryType);
            // Creates the Pictures directory if it is missing, so a later write into it can
            // succeed.
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }
            String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            StringBuilder stringBuilder = new StringBuilder();
            fileName = stringBuilder.append("multi_image_").append(fileName).append(".jpg").toString();
            return new File(picturesDir, fileName);
        }
        file = context.getCacheDir();
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        StringBuilder stringBuilder = new StringBuilder();
        fileName = stringBuilder.append("multi_image_").append(fileName).append(".jpg").toString();
        return new File(file, fileName);
    }

    /**
     * Runs the query on a new Thread and delivers the whole list once through onNext; with no
     * image rows the callback receives an empty list.
     */
    public static void loadImagePaths(final Context context, rx.functions.Action1<? super List<String>> onNext) {
        final ArrayList arrayList = new ArrayList();
        (new Thread() {

            @Override
            public void run() {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = new String[] {"_data"};
                // Asks only for the file path column, sorted newest first by date taken.
                Cursor cursor = contentResolver.query(uri, projection, "", null, "datetaken DESC");
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("_data");
                    do {
                        String path = cursor.getString(columnIndex);
                        File file = new File(path);
                        arrayList.add(path);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // observeOn the main thread makes onNext run on the UI thread, so it can touch
                // views directly.
                Observable.just((List<String>) arrayList).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
            }
        }).start();
    }

}
