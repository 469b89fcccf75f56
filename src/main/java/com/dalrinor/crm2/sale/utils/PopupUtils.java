package com.dalrinor.crm2.sale.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Helpers for the full-screen pop views.
 */
public class PopupUtils {

    /**
     * A snapshot of the activity's window, which the pop view blurs behind itself. Null before the
     * window has been laid out.
     */
    public static Bitmap getBlurBitmap(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView.getWidth() <= 0 || decorView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
