package com.dalrinor.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Reads a QR (or other) code out of a picture.
 */
public class ZXINGUtils {

    /**
     * Loads the picture at url, looks for a code in it off the main thread and hands its text to
     * the callback on the main thread: "" when the picture holds no code.
     */
    public static void ImageIdentify(final Activity activity, String url, final Action1<String> callback) {
        ImageUtils.asyncFetchBitmap(activity, url, bitmap -> new Thread(() -> {
            final String text = decode(bitmap);
            activity.runOnUiThread(() -> callback.call(text));
        }).start());
    }

    /** The text of the code in the bitmap, or "" when none is found. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return "";
        }
    }
}
