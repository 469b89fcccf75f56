/*
 * Runs product search from the search field. Text with content becomes the keyword and triggers a
 * product load. Clearing the field resets the keyword, empties the list, refreshes the adapter,
 * hides the results and shows the empty message.
 */
package com.dalrinor.product.controller.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final ProductListNormalActivity activity;

    SearchTextWatcher(ProductListNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && !s.toString().equals("")) {
            this.activity.applySearchKeyword(s.toString());
            this.activity.loadProducts();
        } else {
            this.activity.applySearchKeyword("");
            this.activity.items.clear();
            this.activity.recyclerView.getAdapter().notifyDataSetChanged();
            this.activity.hideSearchResult();
            this.activity.showEmptyMessage("产品搜索");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
