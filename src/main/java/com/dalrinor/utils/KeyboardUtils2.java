/*
 * Hides the soft keyboard for the window holding the given view, and does nothing if the input
 * method service is unavailable.
 */
package com.dalrinor.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils2 {
    public static void hideKeyboard(@NonNull Context context, @NonNull View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
