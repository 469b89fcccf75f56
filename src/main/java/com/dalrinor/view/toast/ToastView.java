/*
 * Static helpers for toasts: a system toast in short or long form, and a custom toast shown at the
 * top for mail notices.
 */
package com.dalrinor.view.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalrinor.application.DalrinorApplication;

public class ToastView {

    public static void toast(Context context, String msg, String time) {
        int duration = Toast.LENGTH_SHORT;
        try {
            // Only the exact string "l" selects the long duration; null, empty or any other value
            // keeps it short.
            if (!TextUtils.isEmpty(time) && "l".equals(time)) {
                duration = Toast.LENGTH_LONG;
            }
            // An empty message shows nothing, and any exception while building or showing is
            // swallowed.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(context, msg, duration).show();
            }
        } catch (Exception e) {
        }
    }


    public static void toast(Context context, String msg) {
        toast(context, msg, "s");
    }
    
    public static void toastMail(String msg) {
        // Uses the application instance as context, so callers need none; 4000 is passed as the
        // duration.
        CustomToast.makeTextAtTop(DalrinorApplication.getInstance(), msg, 4000L).show();
    }
}
