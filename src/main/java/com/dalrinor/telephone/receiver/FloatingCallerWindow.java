/*
 * Shows a caller's name and company in a small overlay window at the top of the screen, and
 * removes it again. One shared instance holds the window manager, the current view and a showing
 * flag, so showFloatView and hideFloatView must be called on that same instance; PhoneReceiver
 * reaches it through getInstance. Each show replaces any earlier view, and a hide only acts after
 * a show.
 */
package com.dalrinor.telephone.receiver;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrinor.R;

/**
 * 显示来电信息的浮动窗口
 */
public class FloatingCallerWindow {
    private static FloatingCallerWindow instance;
    /**
     * Static and set only by the constructor, so the context passed on the first getInstance call
     * is kept for the life of the process.
     */
    private static Context appContext;
    private WindowManager windowManager = null;
    private WindowManager.LayoutParams layoutParams;
    private View floatView = null;
    // 用于判断浮动窗口是否已经存在
    boolean isShowing = false;

    private FloatingCallerWindow(Context context) {
        appContext = context;
    }

    /**
     * Not synchronized; later calls ignore their context argument and return the first instance.
     */
    public static FloatingCallerWindow getInstance(Context context) {
        if (instance == null) {
            instance = new FloatingCallerWindow(context);
        }
        return instance;
    }

    public void showFloatView(String name, String company) {
        Context applicationContext = appContext.getApplicationContext();
        windowManager = (WindowManager) applicationContext.getSystemService(applicationContext.WINDOW_SERVICE);
        // Removing the old view first keeps repeated shows, such as two ringing broadcasts, from
        // stacking windows.
        if (floatView != null && windowManager != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
        layoutParams = new WindowManager.LayoutParams();
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; older releases use
        // TYPE_PHONE.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The window takes no focus and lets touches outside it reach the app behind.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // 显示于屏幕上方中间
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.RGBA_8888;
        LayoutInflater inflater = LayoutInflater.from(appContext);
        floatView = inflater.inflate(R.layout.phone_floatting, null);
        TextView contactNameView = (TextView) floatView.findViewById(R.id.company);
        TextView nameView = (TextView) floatView.findViewById(R.id.name);

        // An empty or null company hides its view; otherwise "Sales" shows as "(Sales)".
        if (TextUtils.isEmpty(company)) {
            contactNameView.setVisibility(View.GONE);
        } else {
            contactNameView.setText(String.format("(%s)", company));
        }
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        } else {
            nameView.setVisibility(View.GONE);
        }
        isShowing = true;
        windowManager.addView(floatView, layoutParams);
    }

    public void hideFloatView() {
        if (windowManager != null && isShowing) {
            isShowing = false;
            windowManager.removeViewImmediate(floatView);
            floatView = null;
        }
    }
}
