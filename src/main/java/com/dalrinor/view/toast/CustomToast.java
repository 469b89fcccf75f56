package com.dalrinor.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A toast shown at the top of the screen. The system toast knows only its short and long times, so
 * a duration above the short time shows it for the long one.
 */
public class CustomToast {

    private static final long SHORT_DURATION = 2000L;

    private final Toast toast;

    private CustomToast(Toast toast) {
        this.toast = toast;
    }

    public static CustomToast makeTextAtTop(Context context, String text, long duration) {
        Toast toast = Toast.makeText(context, text, duration > SHORT_DURATION ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        return new CustomToast(toast);
    }

    public void show() {
        toast.show();
    }
}
