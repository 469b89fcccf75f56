/*
 * Limits the search text to 20 characters and shows the clear button only while the field holds
 * text.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;

class SearchTextWatcher implements TextWatcher {

    final KittySearchListActivity activity;


    SearchTextWatcher(KittySearchListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // A longer text, for example a 25-character paste, is cut to its first 20 characters, the
        // cursor moves to the end and a toast appears. The setText call runs this watcher again,
        // which then sees exactly 20 and does not trim.
        if (activity.search.getText().length() > 20) {
            String old = activity.search.getText().toString().substring(0, 20);
            activity.search.setText(old);
            activity.search.setSelection(20);
            ToastUtils.showLongToast("关键字不得超过20个字");
        }
        // Visibility follows the final length, so clearing the field with setText("") hides the
        // clear button.
        if (activity.search.getText().length() > 0) {
            activity.editDel.setVisibility(View.VISIBLE);
        } else {
            activity.editDel.setVisibility(View.GONE);
        }
    }
}
