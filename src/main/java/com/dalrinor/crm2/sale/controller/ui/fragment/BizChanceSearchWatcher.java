/*
 * Reacts to edits of the business-chance search box: an empty trimmed keyword clears the list and
 * swaps the content area for crmTransfer, while any other keyword resets the shared filterRequest
 * paging and starts a fresh search chosen by searchType.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BizChanceSearchWatcher implements TextWatcher {
    final SearchDialogBizChanceFragment fragment;

    BizChanceSearchWatcher(SearchDialogBizChanceFragment fragment) {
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
        fragment.searchKeyword = text.toString().trim();
        String key = text.toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first.
        if (TextUtils.isEmpty(key)) {
            fragment.bizChanceList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.llyContent.setVisibility(View.GONE);
            fragment.crmTransfer.setVisibility(View.VISIBLE);
        } else {
            fragment.llyContent.setVisibility(View.VISIBLE);
            fragment.crmTransfer.setVisibility(View.GONE);
            // Going back to page 1 with cursor id 0 makes each new keyword start from its first 20
            // results instead of continuing the previous query's paging.
            fragment.filterRequest.page_info.limit = 20;
            fragment.filterRequest.page_info.id = 0;
            fragment.filterRequest.page_info.page = 1;
            fragment.filterRequest.page_info.identity = 0;
            // Type 1 searches by customer_name and type 7 by name, nulling the other field; any
            // other searchType shows the content area but sends no request.
            switch (fragment.searchType) {
                case 1:
                    fragment.filterRequest.name = null;
                    fragment.filterRequest.customer_name = key;
                    fragment.search(fragment.filterRequest);
                    break;
                case 7:
                    fragment.filterRequest.name = key;
                    fragment.filterRequest.customer_name = null;
                    fragment.search(fragment.filterRequest);
                    break;
            }
        }
    }
}
