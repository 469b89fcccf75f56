/*
 * Runs the contact search as the user types. After each edit it stores the trimmed keyword. An
 * empty keyword clears the results and swaps the content view for crmTransfer. Otherwise it fills
 * the one filter field chosen by searchType, resets paging to a first load and calls search, whose
 * reply ContactSearchCallback2 applies.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchDialogContactFragment searchFragment;

    SearchTextWatcher(SearchDialogContactFragment searchFragment1) {
        this.searchFragment = searchFragment1;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed keyword is stored before branching, and ContactSearchCallback2 later hands
        // it to the adapter for highlighting.
        searchFragment.searchKeyword = s.toString().trim();
        String text = s.toString().trim();
        // Whitespace-only input counts as empty, so no request is sent and the old rows are
        // cleared.
        if (TextUtils.isEmpty(text)) {
            searchFragment.contactList.clear();
            searchFragment.adapter.notifyDataSetChanged();
            searchFragment.llyContent.setVisibility(View.GONE);
            searchFragment.crmTransfer.setVisibility(View.VISIBLE);
        } else {
            searchFragment.llyContent.setVisibility(View.VISIBLE);
            searchFragment.crmTransfer.setVisibility(View.GONE);
            // 1: by customer name, 2: by contact name, 3: by mobile
            switch (searchFragment.searchType) {
                // Each case nulls the other two fields, so text from an earlier mode is never sent
                // with the new one. Any other searchType leaves the filter fields as they were.
                case 1:
                    searchFragment.filterRequest.customer_name = text;
                    searchFragment.filterRequest.name = null;
                    searchFragment.filterRequest.mobile = null;
                    break;
                case 2:
                    searchFragment.filterRequest.customer_name = null;
                    searchFragment.filterRequest.name = text;
                    searchFragment.filterRequest.mobile = null;
                    break;
                case 3:
                    searchFragment.filterRequest.customer_name = null;
                    searchFragment.filterRequest.name = null;
                    searchFragment.filterRequest.mobile = text;
                    break;
            }

            // id 0 makes ContactSearchCallback2 treat the reply as a first load. Example: typing
            // "ab" after "a" sends page 1 with limit 20, and the reply replaces the "a" results
            // and redraws the count header.
            searchFragment.pageInfo.limit = 20;
            searchFragment.pageInfo.id = 0;
            searchFragment.pageInfo.page = 1;
            searchFragment.pageInfo.identity = 0;
            searchFragment.search(searchFragment.filterRequest);
        }
    }
}
