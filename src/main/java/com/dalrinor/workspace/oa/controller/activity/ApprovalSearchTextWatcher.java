package com.dalrinor.workspace.oa.controller.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refilters the approval groups with the search text each time it changes.
 */
class ApprovalSearchTextWatcher implements TextWatcher {
    final ApprovalSearchActivity activity;

    ApprovalSearchTextWatcher(ApprovalSearchActivity activity) {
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
        activity.filterApprovals(s.toString());
    }
}
