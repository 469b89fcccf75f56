package com.dalrinor.hr.controller.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Shows the search overlay while the box holds text and searches the roster with it; empty text
 * hides the overlay.
 */
class RosterSearchWatcher implements TextWatcher {
    final RosterActivity activity;

    RosterSearchWatcher(RosterActivity activity) {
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
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            activity.getSupportFragmentManager().beginTransaction().hide(activity.searchFragment).commit();
        } else {
            activity.getSupportFragmentManager().beginTransaction().show(activity.searchFragment).commit();
            activity.searchFragment.search(text);
        }
    }
}
