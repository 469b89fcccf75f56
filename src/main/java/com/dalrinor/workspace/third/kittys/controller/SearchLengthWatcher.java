/*
 * Limits the main screen's search text to 20 characters.
 */
package com.dalrinor.workspace.third.kittys.controller;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalrinor.foundation.utils.ToastUtils;

class SearchLengthWatcher implements TextWatcher {

    final KittyMainActivity activity;

    SearchLengthWatcher(KittyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field itself rather than editable. Longer text, for example 25 characters
        // after a paste, is cut to its first 20, the cursor moves to the end, and a toast warns.
        // setText runs this method again, but the text is then 20 long, so nothing more happens.
        if (activity.searchEditText.getText().length() > 20) {
            String tmp = activity.searchEditText.getText().toString().substring(0, 20);
            activity.searchEditText.setText(tmp);
            activity.searchEditText.setSelection(20);
            ToastUtils.showLongToast("关键字不得超过20个字");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
