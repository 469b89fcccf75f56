/*
 * Writes debug messages to Logcat when the static flag is on or the tag's DEBUG level is loggable;
 * tags over 20 characters are cut to 19.
 */
package app.redpacket.store;

import android.util.Log;

/**
 * Log management class.
 */

public class LogUtil2 {
    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (tag.length() > 20) {
            tag = tag.substring(0, 19);
        }
        if (debugEnabled || Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }
}
