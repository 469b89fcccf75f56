/*
 * Reruns the member search on each edit of the search box, passing the fragment the current text
 * as the query.
 */
package com.dalrinor.search.controller.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchMemberDialogFragment fragment;
    SearchTextWatcher(SearchMemberDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is passed as null instead of an empty string, so the fragment gets one
        // distinct value for the no-keyword case.
        if (s.length() == 0) {
            fragment.searchMembers(null);
        } else {
            fragment.searchMembers(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
