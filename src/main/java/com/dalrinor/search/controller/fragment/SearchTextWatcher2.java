/*
 * Reacts to each edit of the global search field. Empty text hides the results scroll and the
 * result layout, shows the transfer view, and then searches with null. Any other text is searched
 * as typed and shows the scroll in place of the transfer view.
 */
package com.dalrinor.search.controller.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final GlobalSearchDialogFragment fragment;

    SearchTextWatcher2(GlobalSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both checks test for empty text. The first toggles the views, and the second chooses
        // null as the search argument.
        if (s.toString().equals("")) {
            fragment.contentScroll.setVisibility(View.GONE);
            fragment.transferView.setVisibility(View.VISIBLE);
            fragment.searchResultLayout.setVisibility(View.GONE);

        }
        if (s.length() == 0) {
            fragment.performSearch(null);
        } else {
            fragment.performSearch(s.toString());
            fragment.contentScroll.setVisibility(View.VISIBLE);
            fragment.transferView.setVisibility(View.GONE);
        }
    }
}
