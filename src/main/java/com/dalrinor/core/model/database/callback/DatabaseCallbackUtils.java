/*
 * Static helper behind DMListener's default onError; the message is ignored.
 */
package com.dalrinor.core.model.database.callback;

public final class DatabaseCallbackUtils {

    // Intentionally does nothing.
    public static void notifyError(final DMListener listener, String errorMsg) {
    }
}
