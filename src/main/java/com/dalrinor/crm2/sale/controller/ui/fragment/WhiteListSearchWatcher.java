/*
 * Reacts to edits of the white-list search box: an empty trimmed keyword clears the list and shows
 * crmTransfer in place of the content area, while any other keyword restarts paging and calls
 * loadWhiteList.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class WhiteListSearchWatcher implements TextWatcher {
    final SearchDialogWhiteListFragment fragment;

    WhiteListSearchWatcher(SearchDialogWhiteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        fragment.tipLabel = text.toString().trim();
        fragment.keyword = text.toString().trim();
        String key = fragment.keyword;
        if (TextUtils.isEmpty(key)) {
            fragment.itemList.clear();
            fragment.listAdapter.notifyDataSetChanged();
            fragment.llyContent.setVisibility(View.GONE);
            fragment.crmTransfer.setVisibility(View.VISIBLE);
        } else {
            fragment.llyContent.setVisibility(View.VISIBLE);
            fragment.crmTransfer.setVisibility(View.GONE);
            // Each edit resets paging to the first 20 entries; identity is set to the current time
            // in milliseconds, giving each new search a fresh value, whereas the business-chance
            // search uses 0.
            fragment.pageInfo.id = 0;
            fragment.pageInfo.page = 1;
            fragment.pageInfo.limit = 20;
            fragment.pageInfo.identity = System.currentTimeMillis();
            fragment.loadWhiteList(fragment.pageInfo, key);
        }
    }
}
