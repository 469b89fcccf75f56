package com.dalrinor.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

/** Image loading through Glide. */
public class ImageUtils {

    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void display(Context context, ImageView imageView, String url, int width, int height) {
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    public static void displayImageSetSize(Context context, ImageView imageView, String url, int width, int height) {
        display(context, imageView, url, width, height);
    }

    /** Shows only the image: no placeholder, no fade; a failed load shows errorRes. */
    public static void displayOnlyImage(Context context, ImageView imageView, String url, int errorRes) {
        Glide.with(context).load(url).dontAnimate().error(errorRes).into(imageView);
    }

    public static void displayFile(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).into(imageView);
    }

    public static void displayPath(Context context, ImageView imageView, String path) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /** A local image, decoded at most at the view's size and kept out of the memory cache. */
    public static void displayPathWithoutOom(Context context, ImageView imageView, String path) {
        Glide.with(context).load(new File(path)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imageView);
    }

    /** The image of the md5 key, with a placeholder while it loads and an image for failure. */
    public static void displayMd5(Context context, ImageView imageView, String md5, int placeholder, int errorRes) {
        Glide.with(context).load(FileUtils.getImageUrl(md5)).placeholder(placeholder).error(errorRes).into(imageView);
    }

    /** The avatar of the md5 key, cut to a circle. */
    public static void displayCircleMd5(Context context, ImageView imageView, String md5) {
        displayCircleUrl(context, imageView, FileUtils.getImageUrl(md5));
    }

    /** The image at the url, cut to a circle. */
    public static void displayCircleUrl(final Context context, final ImageView imageView, String url) {
        Glide.with(context).load(url).asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    public static void displayForCallback(Context context, ImageView imageView, String url, Action1<? super Boolean> callback) {
        Glide.with(context).load(url).listener(new CallbackListener<String>(callback)).into(imageView);
    }

    public static void displayFileForCallback(Context context, ImageView imageView, File file, Action1<? super Boolean> callback) {
        Glide.with(context).load(file).listener(new CallbackListener<File>(callback)).into(imageView);
    }

    public static void displayPathForCallback(Context context, ImageView imageView, String path, Action1<? super Boolean> callback) {
        displayFileForCallback(context, imageView, new File(path), callback);
    }

    public static void asyncFetchBitmap(Context context, String url, final Action1<? super Bitmap> callback) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                callback.call(resource);
            }
        });
    }

    /** Saves the bitmap as a JPEG named name in the public Pictures folder and lets the gallery know. */
    public static void saveToPhone(Context context, Bitmap bitmap, String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, name.endsWith(".jpg") ? name : name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            ToastUtils.showToast("图片已保存到" + file.getParent());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("图片保存失败");
        }
    }

    /** A static map picture centred on "lon,lat", with a marker there. */
    public static String getMapStaticPicUrl(String location, int width, int height) {
        return "https://api.map.baidu.com/staticimage?center=" + location + "&width=" + width
                + "&height=" + height + "&zoom=16&markers=" + location;
    }

    /** Tells the callback whether the load succeeded. */
    private static class CallbackListener<T> implements RequestListener<T, GlideDrawable> {
        private final Action1<? super Boolean> callback;

        CallbackListener(Action1<? super Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public boolean onException(Exception e, T model, Target<GlideDrawable> target, boolean isFirstResource) {
            callback.call(false);
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, T model, Target<GlideDrawable> target,
                                       boolean isFromMemoryCache, boolean isFirstResource) {
            callback.call(true);
            return false;
        }
    }
}
