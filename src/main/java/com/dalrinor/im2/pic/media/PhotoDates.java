/*
 * Turns timestamps and photo files into date strings, preferring the EXIF capture time and falling
 * back to the file's last-modified time.
 */
package com.dalrinor.im2.pic.media;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoDates {
    /**
     * Builds a new SimpleDateFormat on each call and formats in the default time zone with the
     * China locale.
     */
    public static String formatTime(long datetime, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(new Date(datetime));
    }

    public static String formatDate(long datetime) {
        return PhotoDates.formatTime(datetime, "yyyy年MM月dd日");
    }

    /**
     * Returns one of three forms. The fixed default is returned when the file is missing or EXIF
     * reading throws IOException. An EXIF "yyyy:MM:dd HH:mm:ss" value is cut to its first 10
     * characters with colons turned into dashes. formatDate's output is used when the DateTime tag
     * is absent or empty, so callers may see either separator style.
     */
    public static String getPhotoDate(String photoPath) {
        File file = new File(photoPath);
        String date = "1970-01-01";
        if (file.exists()) {
            try {
                date = "1970-01-01";
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                String dateTime = exifInterface.getAttribute("DateTime");

                if (dateTime != null && !dateTime.equals("")) {
                    date = dateTime.substring(0, 10).replace(":", "-");
                    return date;
                }
                date = PhotoDates.formatDate(file.lastModified());
                return date;
            }
            catch (IOException iOException) {
                iOException.printStackTrace();
                return date;
            }
        }
        return date;
    }
}
