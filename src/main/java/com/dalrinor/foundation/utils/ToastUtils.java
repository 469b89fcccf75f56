/*
 * Shows toasts through one shared Toast held in a static field. Each show variant funnels into
 * showToastWithDuration, which reuses that instance by changing its text and duration, so a new
 * message replaces the one on screen rather than queuing. postToast hands the same work to the
 * main-thread handler for callers off the UI thread, while showCenteredToast builds its own
 * separate toast. The context comes from AppContextHolder.
 */
package com.dalrinor.foundation.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * Bound to the main looper, so posted toasts run on the UI thread whatever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the show calls; cancelToast clears it so the next call builds a new one.
     */
    private static Toast toast;
    private static boolean cancelPrevious;

    /**
     * 显示短时长Toast
     *
     * @param text Toast显示的内容
     */
    public static void showToast(CharSequence text) {
        showToastWithDuration(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void toast(CharSequence text) {
        showToast(text);
    }

    public static void showShort(CharSequence text) {
        showToast(text);
    }

    /**
     * 显示短时长Toast, 可以在UI线程或者非UI线程中调用
     *
     * @param text 字符序列
     */
    public static void postToast(CharSequence text) {
        mainHandler.post(new ToastRunnable(text));
    }

    /**
     * 显示短时长Toast, 居中显示
     *
     * @param text 字符序列
     */
    public static void showCenteredToast(CharSequence text) {
      final Toast toast = Toast.makeText(AppContextHolder.getContext(),text,Toast.LENGTH_SHORT);
      toast.setGravity(Gravity.CENTER,0,0);
      toast.show();
    }

    /**
     * 显示短时长Toast
     *
     * @param resId Toast显示的内容
     */
    public static void showToastRes(@StringRes int resId) {
        showToastResWithDuration(resId, Toast.LENGTH_SHORT);
    }

    static void showToastWithDuration(CharSequence text, int duration) {
        if (cancelPrevious) {
            cancelToast();
        }
        // Only the first call, or the first after cancelToast, creates the toast; later calls
        // update the existing one.
        if (toast == null) {
            toast = Toast.makeText(AppContextHolder.getContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 显示较长时间的的Toast
     *
     * @param text Toast显示内容
     */
    public static void showLongToast(CharSequence text) {
        showToastWithDuration(text, Toast.LENGTH_LONG);
    }

    /**
     * 按指定时长显示字符串资源的Toast
     *
     * @param resId Toast显示内容
     */
    private static void showToastResWithDuration(@StringRes int resId, int duration) {
        showToastWithDuration(AppContextHolder.getContext().getResources().getText(resId).toString(), duration);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

}
