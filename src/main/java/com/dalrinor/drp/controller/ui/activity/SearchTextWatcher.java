/*
 * Turns each edit in the search box into a search step. Blank text clears the keyword and shows
 * the empty prompt. Any other text stores the keyword, shows the result list and starts a search.
 * The before and after callbacks do nothing.
 */
package com.dalrinor.drp.controller.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  final DRPSearchActivity activity;

  SearchTextWatcher(DRPSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Changes made while the box lacks focus, such as text set from code, are ignored.
    if (activity.search.isFocused()) {
      activity.search_result.setVisibility(View.GONE);
      if (TextUtils.isEmpty(s)) {
        activity.onKeywordChanged("");
        activity.showEmpty();
      } else {

        // Text made only of spaces counts as blank: "  " is "" once spaces are removed. Other text
        // is passed on unchanged, spaces included.
        if (TextUtils.isEmpty(s.toString().replaceAll(" ", ""))) {
          activity.onKeywordChanged("");
          activity.showEmpty();
        } else {
          activity.onKeywordChanged(s.toString());
          activity.showContent();
          activity.onSearch(s.toString());
        }
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
