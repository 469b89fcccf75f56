/*
 * Turns keyboard submit actions in the main screen's search field into a search.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final KittyMainActivity activity;

    SearchEditorActionListener(KittyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Done, search and send actions count, and so does a hardware Enter on key down only, so
        // one press searches once. Returning true consumes the event; false leaves it to default
        // handling.
        if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEARCH ||
                i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() &&
                        KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
            activity.startSearch();
            return true;
        }

        return false;
    }
}
