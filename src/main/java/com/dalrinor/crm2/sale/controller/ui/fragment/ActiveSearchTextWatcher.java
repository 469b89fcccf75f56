/*
 * Turns each edit of the search box into a new first-page query on SearchDialogActiveFragment's
 * shared filterRequest. When the trimmed text is empty, it clears the results instead.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ActiveSearchTextWatcher implements TextWatcher {
    final SearchDialogActiveFragment fragment;

    ActiveSearchTextWatcher(SearchDialogActiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s,
            int start,
            int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s,
            int start,
            int before,
            int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.searchText = s.toString().trim();

        String searchText = s.toString().trim();
        // Whitespace-only input counts as empty. The list is wiped and the content area is swapped
        // back for the crmTransfer view.
        if (TextUtils.isEmpty(searchText)) {
            fragment.items.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.llyContent.setVisibility(View.GONE);
            fragment.crmTransfer.setVisibility(View.VISIBLE);
        } else {
            fragment.llyContent.setVisibility(View.VISIBLE);
            fragment.crmTransfer.setVisibility(View.GONE);
            // filterType picks the request field that carries the text: 1 fills customer_name and
            // 4 fills content. The other field is nulled so an earlier search does not linger. Any
            // other type leaves both fields unchanged.
            switch (fragment.filterType) {
                case 1:
                    fragment.filterRequest.customer_name = searchText;
                    fragment.filterRequest.content = null;
                    break;
                case 4:
                    fragment.filterRequest.customer_name = null;
                    fragment.filterRequest.content = searchText;
                    break;
            }
            // 执行搜索
            fragment.filterRequest.page_info.limit = 20;
            // Resetting id, page and identity restarts paging at page 1. This undoes the cursor
            // moves made by earlier load-more calls.
            fragment.filterRequest.page_info.id = 0;
            fragment.filterRequest.page_info.page = 1;
            fragment.filterRequest.page_info.identity = 0;
            fragment.loadFollowData(fragment.filterRequest);
        }
    }
}
