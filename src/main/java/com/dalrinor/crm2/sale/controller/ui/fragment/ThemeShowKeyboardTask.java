/*
 * Runnable that asks the input method manager, got through the fragment's context, to show the
 * soft keyboard for one edit text. It runs whenever the Runnable is executed, and flag 0 requests
 * no extra options.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ThemeShowKeyboardTask implements Runnable {
    final ThemeFragment fragment;
    final EditText text;

    ThemeShowKeyboardTask(ThemeFragment fragment, EditText text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, 0);
    }
}
