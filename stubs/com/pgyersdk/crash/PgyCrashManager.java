// Stand-in for the Pgyer update/crash SDK (com.pgyersdk), which no registry serves.
package com.pgyersdk.crash;

import android.content.Context;

/** No crash service: crashes stay with the platform's default handler. */
public class PgyCrashManager {
    public static void register(Context context) {
    }
}
