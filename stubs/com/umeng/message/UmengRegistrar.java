// Stand-in for Umeng push (com.umeng.message); the served 4.2.0 aar lacks the 2.x calls the app makes.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    /** No registration without the push service: the id stays empty. */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
