/*
 * Shows the search field's clear button only while the field holds text, and only when no search
 * type is selected; the before and after callbacks do nothing.
 */
package com.dalrinor.collect.controller.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class CollectSearchTextWatcher implements TextWatcher {
    final CollectSearchActivity activity;

    CollectSearchTextWatcher(CollectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // When a type is selected (searchType not -1), edits leave the clear button's visibility
        // exactly as it was.
        if (activity.searchType == -1) {
            if (TextUtils.isEmpty(s)) {
                activity.edit_del.setVisibility(View.GONE);
            } else {
                activity.edit_del.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
