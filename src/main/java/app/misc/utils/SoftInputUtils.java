package app.misc.utils;

import android.view.View;

import app.log.AppUtils2;

public class SoftInputUtils {

    /** Shows or hides the keyboard for the view a moment later. */
    public static void toggleSoftInputDelayed(View view, boolean show) {
        AppUtils2.toggleSoftInputDelayed(view, show);
    }
}
