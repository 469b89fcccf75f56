/*
 * Declares a single callback that is handed an Intent.
 */
package com.dalrinor.form.interfaces;

import android.content.Intent;

public interface ActivityResultListener {
    void activityResult(Intent intent);
}
