/*
 * Runs a search when the keyboard sends done, send or search, or when a hardware Enter is pressed.
 * The field text is copied into searchKey, and a pull refresh starts only when that text is
 * non-empty.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalrinor.foundation.utils.ToastUtils;

class SearchActionListener implements TextView.OnEditorActionListener {


    final KittySearchListActivity activity;

    SearchActionListener(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

            activity.searchKey = activity.search.getText().toString();

            if (!TextUtils.isEmpty(activity.searchKey)) {
                activity.overScrollLayout.autoRefresh();
                // Returning true consumes the action. An empty key shows a toast and falls through
                // to false, so searchKey is still overwritten with the empty text.
                return true;
            } else {
                ToastUtils.showLongToast("请输入关键字");
            }
        }
        return false;
    }
}
