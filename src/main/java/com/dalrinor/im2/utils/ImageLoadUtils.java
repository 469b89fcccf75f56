/*
 * Loads images into ImageViews with Glide and sizes them from the source's pixel dimensions
 * relative to the screen. buildRequest creates each request with placeholder and error drawables,
 * source-level disk caching and no animation. The public display methods then add a size override,
 * a rounded-corner transform or a center-crop plus blur before calling into. computeTargetSize
 * keeps images near a quarter of the screen width for displayResized. computeLargeTargetSize
 * allows up to a third or half and is shared by displayWithOptions and setViewSize, so a view and
 * its request get matching sizes.
 */
package com.dalrinor.im2.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.core.utils.ImageUtils;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoadUtils {
    /**
     * Reads metrics from the application's WindowManager on every call; nothing is cached.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) (DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) (DalrinorApplication.getInstance().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Divides the shorter side by the longer, so the result lies in 0..1 whatever the orientation;
     * 400x200 and 200x400 both give 0.5.
     */
    private static double aspectRatio(int width, int height) {
        final double ret;

        if (width > height) {
            ret = (double) height / (double) width;
        } else {
            ret = (double) width / (double) height;
        }

        return ret;
    }

    /**
     * Worked case on a 1080-wide screen (quarter 270). 800x400 gives ratio 0.5, width 270 and
     * height 135. 1000x100 gives ratio 0.1 and height 27, which is raised to 100; that makes width
     * 1000, which the cap then returns to 270.
     */
    private static int[] computeTargetSize(int width, int height) {
        int reqWidth;
        int reqHeight;
        // Both sides zero means there is no usable size, so a 100x100 default is used.
        if (height == 0 && width == 0) {// "图片有误"
            reqWidth = 100;
            reqHeight = 100;
        } else {
            double ratio = aspectRatio(width, height);
            // Only images wider than a quarter of the screen are scaled; a tall image within that
            // width keeps its size or becomes 100x100.
            if (width > (getScreenWidth() / 4)) {
                if (width >= height) {
                    reqWidth = getScreenWidth() / 4;
                    reqHeight = (int)(ratio * reqWidth);
                    if (reqHeight < 100) {
                        reqHeight = 100;
                        // Widens to keep the aspect once height is forced to 100; a ratio of 0
                        // gives Integer.MAX_VALUE here, which the cap below reduces.
                        reqWidth = (int)(100 / ratio);
                        if (reqWidth > (getScreenWidth() / 4)) {
                            reqWidth = (getScreenWidth() / 4);
                        }
                    }
                } else {
                    // Portrait: height is a quarter of the screen height, and width follows the
                    // ratio with a floor of 100.
                    reqHeight = getScreenHeight() / 4;
                    reqWidth = (int)(ratio * reqHeight);
                    if (reqWidth < 100) {
                        reqWidth = 100;
                    }
                }
            } else {
                // Small images: any side under 100 gives a 100x100 square, otherwise the original
                // size is kept.
                if (height < 100 || width < 100) {
                    reqHeight = reqWidth = 100;
                } else {
                    reqWidth = width; //用原始的宽高
                    reqHeight = height;
                }
            }
        }
        app.log.AppLog.e(" reqWidth ==> " + reqWidth);
        app.log.AppLog.e(" reqHeight ==> " + reqHeight);
        return new int[]{reqWidth, reqHeight};
    }
    /**
     * Scales when width exceeds a third of the screen width or height exceeds a quarter of the
     * screen height. Landscape uses a third of the width and portrait a quarter of the height,
     * each with a 100-pixel floor on the shorter side.
     */
    private static int[] computeLargeTargetSize(int width, int height) {
        int reqWidth;
        int reqHeight;
        if (height == 0 && width == 0) {// "图片有误"
            reqWidth = 100;
            reqHeight = 100;
        } else {
            double ratio = aspectRatio(width, height);
            if (width > (getScreenWidth() / 3) || height > (getScreenHeight() / 4)) {
                if (width >= height) {
                    reqWidth = getScreenWidth() / 3;
                    reqHeight = (int)(ratio * reqWidth);
                    if (reqHeight < 100) {
                        reqHeight = 100;
                        // The cap here is half the screen, not the third used above, so very wide
                        // strips can grow wider than the scaling target.
                        reqWidth = (int)(100 / ratio);
                        if (reqWidth > (getScreenWidth() / 2)) {
                            reqWidth = (getScreenWidth() / 2);
                        }
                    }
                    app.log.AppLog.e(" reqWidth ==> " + reqWidth);
                    app.log.AppLog.e(" reqHeight ==> " + reqHeight);
                } else {
                    reqHeight = getScreenHeight() / 4;
                    reqWidth = (int)(ratio * reqHeight);
                    if (reqWidth < 100) {
                        reqWidth = 100;
                    }
                    app.log.AppLog.e(" reqWidth ==> " + reqWidth);
                    app.log.AppLog.e(" reqHeight ==> " + reqHeight);
                }
            } else if (height >= 100) {
                if (width < 100) {
                    // The ratio is floored at 0.2, so a narrow image's height is at most 500;
                    // 50x150 gives a ratio of about 0.333 and a height of 300.
                    double radio = (ratio < 0.2) ? 0.2 : ratio;
                    reqHeight = (int)(100 / radio);
                    app.log.AppLog.e(" reqWidth ==> " + 100);
                    app.log.AppLog.e(" reqHeight ==> " + reqHeight);
                    reqWidth = 100;
                } else {
                    reqWidth = width; //用原始的宽高
                    reqHeight = height;
                    app.log.AppLog.e(" reqWidth ==> " + reqWidth);
                    app.log.AppLog.e(" reqHeight ==> " + reqHeight);
                }
            } else {
                // Height is set to 100 and width follows the ratio: 180x60 gives a ratio of about
                // 0.333 and a width of 300. When width is under height, the width is shrunk
                // instead, so 40x80 gives 50.
                reqWidth = (width < height && width > 0) ? (int)(100 * ratio) : (int)(100 / ratio);
                if (reqWidth > (getScreenWidth() / 2)) {
                    reqWidth = (getScreenWidth() / 2);
                }
                app.log.AppLog.e(" reqWidth ==> " + reqWidth);
                app.log.AppLog.e(" reqHeight ==> " + 100);
                reqHeight = 100;
            }
        }
        app.log.AppLog.e(" reqWidth ==> " + reqWidth);
        app.log.AppLog.e(" reqHeight ==> " + reqHeight);

        return new int[]{reqWidth, reqHeight};
    }

    /**
     * Uses the quarter-screen rule, unlike displayWithOptions.
     */
    public static void displayResized(Context context, String url, ImageView imageView, int imageWidth, int imageHeight){
        DrawableTypeRequest request = buildRequest(context, url);
        int[] wh = computeTargetSize(imageWidth, imageHeight);
        request.override(wh[0], wh[1]);
        request.into(imageView);
    }

    public static void displayImageOnly(Context context, String url, ImageView imageView) {
        ImageUtils.displayOnlyImage(context, imageView, url, R.drawable.pic_fail);
    }

    /**
     * Applies no transform and no size override.
     */
    public static void display(Context context, String url, ImageView imageView){
        displayWithOptions(context, url, imageView,
                -1, -1, -1);
    }

    /**
     * Passing -1 for transform, or for either dimension, skips that step; transform is the blur
     * radius handed to applyTransform.
     */
    public static void displayWithOptions(Context context, String url, ImageView imageView,
                                          int imageWidth, int imageHeight, int transform){
        DrawableTypeRequest request = buildRequest(context, url);
        if(transform != -1){
            applyTransform(context, request, transform);
        }

        if(imageWidth != -1 && imageHeight != -1){
            applySize(request, imageWidth, imageHeight);
        }

        request.into(imageView);
    }

    /**
     * Rounded corners of radius 15 with zero margin on all four corners.
     */
    public static void displayRounded(Context context, String url, ImageView imageView){
        DrawableTypeRequest request = buildRequest(context, url);
        request.bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                new RoundedCornersTransformation(context, 15, 0, RoundedCornersTransformation.CornerType.ALL)
        });
        request.into(imageView);
    }

    private static DrawableTypeRequest applySize(DrawableTypeRequest request, int imageWidth, int imageHeight){
        int[] wh = computeLargeTargetSize(imageWidth, imageHeight);
        request.override(wh[0], wh[1]);

        return request;
    }

    /**
     * Uses the same size rule as applySize, so the view matches a request built by
     * displayWithOptions.
     */
    public static void setViewSize(ImageView imageView, int width, int height) {
        int[] whs = computeLargeTargetSize(width, height);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = whs[0];
        layoutParams.height = whs[1];
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * CenterCrop runs before the blur, so the blur works on the cropped bitmap.
     */
    private static DrawableTypeRequest applyTransform(Context context, DrawableTypeRequest request, int radius){
        request.bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                new BlurTransformation(context, radius)
        });

        return request;
    }

    /**
     * Any url containing "http" anywhere is loaded as a string, and everything else is treated as
     * a local file path; a null url throws NullPointerException at contains.
     */
    private static DrawableTypeRequest buildRequest(Context context, String url){
        DrawableTypeRequest request;
        if (!url.contains("http")) {
            request = Glide.with(context)
                    .load(new File(url));
            request.placeholder(R.drawable.pic_fail);
            request.error(R.drawable.pic_fail);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.dontAnimate();
        } else {
            request = Glide.with(context)
                    .load(url);
            request.placeholder(R.drawable.pic_fail);
            request.error(R.drawable.pic_fail);
            request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
            request.dontAnimate();
        }
        return request;
    }

}
