/*
 * Runs a search on every change of the dialog's search text, or clears the results when the
 * trimmed text is empty.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** 搜索内容改变监听 */
class SearchDialogTextWatcher implements TextWatcher {
    final SearchDialogTaskFragment fragment;

    SearchDialogTextWatcher(SearchDialogTaskFragment f) {
        fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchKeyword = s.toString().trim();// 输入即搜索
        // Whitespace-only input trims to empty, so it clears the groups and adapter data, hides
        // the count and shows the empty view instead of searching.
        if (TextUtils.isEmpty(fragment.searchKeyword)) {
            fragment.groups.clear();
            fragment.adapter.clearData(fragment.animatedExpand);
            fragment.tvTaskCount.setVisibility(View.GONE);
            fragment.llyEmptyViewSearch.setVisibility(View.VISIBLE);
        } else {
            fragment.searchTasks();
        }
    }
}
