package com.dalrinor.workspace.oa.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the approval form types by title each time the search text changes.
 */
class ApprovalTypeSearchWatcher implements TextWatcher {
    final ShenPiAllTypeActivity activity;

    ApprovalTypeSearchWatcher(ShenPiAllTypeActivity activity) {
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
        activity.filterForms(s.toString());
    }
}
