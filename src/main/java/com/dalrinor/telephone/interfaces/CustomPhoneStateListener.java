/*
 * Phone-state listener base that can float a phone number over other apps: showView adds a white
 * TextView to the window manager as an overlay, and removeView takes it down. Both share the
 * windowManager and tv fields, so removeView acts only after showView has set them. The overridden
 * onCallStateChanged adds nothing to the framework default, so deciding when to call each helper
 * is left to subclasses.
 */
package com.dalrinor.telephone.interfaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomPhoneStateListener extends PhoneStateListener {
    protected Context context;
    protected TextView tv;
    protected WindowManager windowManager;

    public CustomPhoneStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
    }


    protected void showView(String number) {
        // A null or empty number adds nothing and leaves the fields as they were.
        if (!TextUtils.isEmpty(number)) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.format = PixelFormat.RGBA_8888;
            // Android O and later accept only TYPE_APPLICATION_OVERLAY for app overlays; earlier
            // versions use the system overlay type.
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            // Not focusable and not touch-modal, so touches outside the text reach the apps
            // beneath.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            int h = windowManager.getDefaultDisplay().getHeight();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            // On a 1920-pixel-tall display this gives 1920 / 2 - 200 = 760.
            params.height = h / 2 - 200;
            tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(16);
            tv.setText(number);
            windowManager.addView(tv, params);
        }
    }


    protected void removeView() {
        if (windowManager != null && tv != null) {
            try {
                windowManager.removeView(tv);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared in finally even when removal throws, so repeat calls do nothing until
                // showView runs again.
                windowManager = null;
                tv = null;
            }
        }
    }
}
