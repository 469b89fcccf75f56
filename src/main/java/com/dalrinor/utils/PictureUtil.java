package com.dalrinor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dalrinor.foundation.utils.AppContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Picture compression (JPEG, at most 1280 px on the long side, written to the app's cache
 * folder) and blurring.
 */
public class PictureUtil {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static int sampleSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longSide = Math.max(options.outWidth, options.outHeight);
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(path);
        return BitmapFactory.decodeFile(path, options);
    }

    private static File writeJpeg(Bitmap bitmap, int quality, String sourcePath) throws IOException {
        File dir = new File(AppContextHolder.getContext().getCacheDir(), "compress");
        if (!dir.exists()) dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(sourcePath).getName() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } finally {
            stream.close();
        }
        return out;
    }

    /** The compressed copy of the picture, or null when it cannot be read. */
    public static File compressFile(String path) {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) return null;
        try {
            return writeJpeg(bitmap, QUALITY, path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    public static File compressImage(String path) {
        return compressFile(path);
    }

    public static File processImage(String path) {
        return compressFile(path);
    }

    /** The path of the compressed copy; the original path when it cannot be compressed. */
    public static String compress(String path) {
        File file = compressFile(path);
        return file == null ? path : file.getAbsolutePath();
    }

    /** Lowers the JPEG quality until the copy is at most maxBytes. */
    public static String compressToSize(String path, double maxBytes) {
        Bitmap bitmap = decodeScaled(path);
        if (bitmap == null) return path;
        try {
            int quality = 100;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (bytes.size() > maxBytes && quality > 10) {
                quality -= 10;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            return writeJpeg(bitmap, quality, path).getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /** Compresses off the main thread; the callback gets the copy on the main thread. */
    public static void compress(final String path, final Action1<File> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = compressFile(path);
                final File result = file == null ? new File(path) : file;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.call(result);
                    }
                });
            }
        }).start();
    }

    public static void processImageAsync(String path, Action1<File> callback) {
        compress(path, callback);
    }

    /** Compresses every picture off the main thread; the callback gets the copies in order. */
    public static void compress(final Activity activity, final List<String> paths, final Action1<List<File>> callback) {
        final List<String> sources = new ArrayList<>(paths);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                for (String path : sources) {
                    File file = compressFile(path);
                    files.add(file == null ? new File(path) : file);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.call(files);
                    }
                });
            }
        }).start();
    }

    public static boolean deleteFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static boolean deleteTempFile(String path) {
        return deleteFile(path);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return fastblur(context, bitmap, radius);
    }

    /** A box blur of the given radius, run twice each way; the source bitmap is left as it is. */
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) return bitmap;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }
}
