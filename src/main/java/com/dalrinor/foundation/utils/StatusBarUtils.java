/*
 * Colours the window's status bar and switches its icons between dark and light, choosing a path
 * by ROM and API level. setWindowStatusBarColorDark first checks isFlymeOs and isMiuiOs and
 * applies that ROM's dark-icon hook, or the API 23 system flag, then calls
 * setWindowStatusBarColor. On API 21+ that call sets the bar colour directly; on API 19–20 it
 * makes the bar translucent and paints a view under it through setStatusBarBackground. Colours
 * pass through applyAlpha, and the shared static colour and alpha feed setStatusBarDarkMode.
 * Reflection failures in the ROM hooks are caught and reported as false.
 */
package com.dalrinor.foundation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * statusBarColor starts at 0 and statusBarAlpha at 0, so setStatusBarDarkMode paints a fully
 * transparent bar until callers assign both fields.
 */
public class StatusBarUtils {
    /**
     * 不支持沉浸式状态栏的rom可以默认使用这个颜色
     */
    public static int statusBarColor;
    /**
     * 状态栏透明度
     */
    public static float statusBarAlpha = 0f;

    /**
     * 设置状态栏颜色 支持Android4.4以上
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @param alpha    透明度
     */
    public static void setStatusBarColor(Activity activity, int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Resolves the activity's window so the Window-based method holds all the logic.
        final Window window = activity.getWindow();
        setWindowStatusBarColor(window, color, alpha);
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A positive id means the platform dimen exists; otherwise it falls back to 24dp scaled by
        // the system display metrics, e.g. density 3.0 gives 72 px.
        return resourceId > 0 ?
                context.getResources().getDimensionPixelSize(resourceId) :
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 设置activity状态栏文字亮暗模式
     *
     * @param activity 需要设置的activity
     * @param dark     是否把状态栏文字及图标颜色设置为暗色
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        // 沉浸式状态栏
        setWindowStatusBarColorDark(activity.getWindow(), statusBarColor, statusBarAlpha, dark);
    }

    /**
     * 设置状态栏颜色 支持Android4.4以上
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @param alpha    透明度
     * @param dark     是否把状态栏文字及图标颜色设置为暗色
     */
    public static void setStatusBarColorDark(Activity activity, int color, @FloatRange(from = 0.0, to = 1.0) float alpha, boolean dark) {
        final Window window = activity.getWindow();
        setWindowStatusBarColorDark(window, color, alpha, dark);
    }

    /**
     * 设置状态栏颜色 支持Android4.4以上
     *
     * @param window Window
     * @param color  状态栏颜色值
     * @param alpha  透明度
     * @param dark   是否把状态栏文字及图标颜色设置为暗色
     */

    public static void setWindowStatusBarColorDark(Window window, int color, @FloatRange(from = 0.0, to = 1.0) float alpha, boolean dark) {
        // In each branch dark-icon mode is applied before the colour: setMiuiDarkMode may replace
        // the whole system UI visibility, and setWindowStatusBarColor then ORs the layout flags
        // back in on API 21+.
        if (isFlymeOs()) {
            setMeizuDarkMode(window, dark);
            setWindowStatusBarColor(window, color, alpha);
        } else if (isMiuiOs()) {
            setMiuiDarkMode(window, dark);
            setWindowStatusBarColor(window, color, alpha);
        } else {
            // android 6.0以上设置方式
            if (Build.VERSION.SDK_INT >= 23) {
                // API 23+ uses the platform light-status-bar flag; below 23 on other ROMs the dark
                // argument is ignored and only the colour is set.
                setMarshmallowDarkMode(window, dark);
                setWindowStatusBarColor(window, color, alpha);
            } else if (Build.VERSION.SDK_INT >= 19) {
                // android 4.4以上设置方式
                setWindowStatusBarColor(window, color, alpha);
            } else {
                // 其他情况，给一个默认的值
                setWindowStatusBarColor(window, color, alpha);
            }
        }
    }

    /**
     * 设置window 沉浸式状态栏
     *
     * @param window Window
     * @param color  颜色
     */
    public static void setWindowStatusBarColor(Window window, int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // On these ROMs and on API 23+ the requested alpha is forced to 0, so applyAlpha returns a
        // fully transparent bar whatever colour is passed.
        if (isFlymeOs() || isMiuiOs() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alpha = 0f;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// android 5.0 以上
            // Translucent status must be cleared and system-bar-background drawing enabled, or the
            // colour from setStatusBarColor is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(applyAlpha(color, alpha));
            // Existing visibility bits are kept; the two layout flags let content extend under the
            // status bar while the insets stay stable.
            int decorViewOptions = window.getDecorView().getSystemUiVisibility();
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(decorViewOptions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// android 4.4
            // API 19–20 has no status bar colour call, so the bar is made translucent and a
            // coloured view is drawn beneath it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int decorViewOptions = window.getDecorView().getSystemUiVisibility();
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(decorViewOptions);
            setStatusBarBackground((ViewGroup) window.getDecorView(), color, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            int decorViewOptions = window.getDecorView().getSystemUiVisibility();
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorViewOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(decorViewOptions);
        }
    }

    /**
     * 设置状态栏背景
     *
     * @param decor ViewGroup
     * @param color 颜色值
     */
    public static void setStatusBarBackground(ViewGroup decor, int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= 19) {
            final int newColor = applyAlpha(color, alpha);
            // Reuses a decor child with id android.R.id.custom, so repeated calls recolour one
            // view instead of stacking new ones.
            View statusBarBackground = decor.findViewById(android.R.id.custom);
            // A view is created only for a non-transparent colour; with a transparent colour and
            // no view present nothing is added, while an existing view is recoloured even to
            // transparent.
            if (statusBarBackground == null && newColor != Color.TRANSPARENT) {
                statusBarBackground = new View(decor.getContext());
                statusBarBackground.setId(android.R.id.custom);
                // The height matches getStatusBarHeight, so the view covers only the status bar
                // area.
                decor.addView(statusBarBackground, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(decor.getContext())));
            }
            if (statusBarBackground != null) {
                statusBarBackground.setBackgroundColor(newColor);
            }
        }
    }

    /**
     * 设置View的高度为状态栏高度
     *
     * @param v View
     */
    public static void setViewStatusBarHeight(View v) {
        if (Build.VERSION.SDK_INT >= 19) {
            // The view must already have layout params, as it does once inflated or added to a
            // parent; only the height is changed.
            ViewGroup.LayoutParams mLayoutParams = v.getLayoutParams();
            mLayoutParams.height = StatusBarUtils.getStatusBarHeight(v.getContext());
            v.setLayoutParams(mLayoutParams);
        }
    }


    /**
     * 计算混合透明度后的颜色值
     *
     * @param alphaColor 颜色值
     * @param alpha      透明度
     * @return 混合透明度后的颜色值
     */
    public static int applyAlpha(int alphaColor, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Keeps the RGB bits and scales the colour's own alpha byte, treating an alpha byte of 0
        // as 0xFF. Example: 0x80FF0000 with alpha 0.5 gives 128*0.5=64, so 0x40FF0000; 0x00FF0000
        // with 0.5 gives 255*0.5=127.5, truncated to 127, so 0x7FFF0000.
        int color = alphaColor & 0x00ffffff;
        // The unsigned shift makes the top byte come out as 0–255 rather than negative.
        int a = (alphaColor & 0xff000000) == 0 ? 0xFF : alphaColor >>> 24;
        a = (int) (a * alpha);
        return (a << 24) | color;
    }

    /**
     * Reads the system property through reflection on the hidden SystemProperties class, strips
     * any v or V and parses the rest, returning true for 6 or above, e.g. V10 gives 10. Any
     * failure, such as a missing class or a non-numeric value, lands in the empty catch and
     * returns false.
     */
    public static boolean isMiuiOs(){
        boolean flyme = false;
        try {
            final String props = "ro.miui.ui.version.name";
            String line;
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            line = (String)method.invoke(null, props);
            if(Integer.parseInt(line.replaceAll("[vV]", ""))>=6) flyme = true;
        } catch (Exception e) {
        }
        return flyme;
    }

    public static boolean setMiuiDarkMode(Window window, boolean darkmode) {
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag = 0;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags takes a value and a mask; the mask is always the dark-mode flag, so
            // only that bit is set or cleared.
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(window,darkmode ? darkModeFlag : 0, darkModeFlag);
            // Dark mode also enables system-bar-background drawing, clears translucent status and
            // sets the visibility to exactly the light-status-bar flag, dropping other bits; light
            // mode clears only that flag.
            if(darkmode){
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else {

                int oldVis = window.getDecorView().getSystemUiVisibility();
                int newVis = oldVis;
                newVis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

                window.getDecorView().setSystemUiVisibility(newVis);
            }

            // true means the reflective calls succeeded; any exception is printed and gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setMarshmallowDarkMode(Window window, boolean darkmode) {
        // Reads the current visibility and toggles only the light-status-bar bit, so other flags
        // survive.
        int oldVis = window.getDecorView().getSystemUiVisibility();
        int newVis = oldVis;

        if (darkmode) {
            newVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        window.getDecorView().setSystemUiVisibility(newVis);
    }

    public static boolean isFlymeOs() {
        // Matches the ROM by its version name in the build fingerprint, in the incremental
        // version, or through a case-insensitive search of the display id.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        // A null window returns false without trying.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both are private LayoutParams fields; on builds without them getDeclaredField
                // throws and the catch returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) reads the flag as a static field, while meizuFlags is read from
                // this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changing the attributes object alone does not update the window; setAttributes
                // applies the change.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {
                Log.e("StatusBar", "darkIcon: failed");
            }
        }
        return false;
    }
}
