// Stands in for the in-house support.logger module's LogPrinter (not served).
package support.logger.core;

import android.util.Log;

public class LogPrinter {
    private static final String TAG = "LogPrinter";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
