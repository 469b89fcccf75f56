/*
 * Starts a fee search whenever the search box text changes. Blank text clears the results and
 * shows crmTransfer instead of the result area; otherwise paging is reset to the first page and
 * the request's filters are set from the fragment's search type.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.user.UserManager;

class FeeSearchTextWatcher implements TextWatcher {
    final SearchDialogFeeFragment fragment;

    FeeSearchTextWatcher(SearchDialogFeeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Stored before the blank check, so FeeSearchCallback highlights with the same trimmed
        // text.
        fragment.keyword = editable.toString().trim();
        final String keyword = editable.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            fragment.feeList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.llyContent.setVisibility(View.GONE);
            fragment.crmTransfer.setVisibility(View.VISIBLE);
            return;
        } else {
            fragment.llyContent.setVisibility(View.VISIBLE);
            fragment.crmTransfer.setVisibility(View.GONE);
        }
        // An id of 0 makes FeeSearchCallback treat the response as a first page and replace, not
        // append, the results.
        fragment.searchRequest.page_info.limit = 20;
        fragment.searchRequest.page_info.id = 0l;
        fragment.searchRequest.page_info.page = 1;
        fragment.searchRequest.page_info.identity = 0;
        // Each case nulls the filters it does not use so a value from an earlier search type is
        // not sent; any other search type sends nothing.
        switch (fragment.searchType) {
            // 按费用编号搜索
            case 8:
                fragment.searchRequest.fee_number = keyword;
                fragment.searchRequest.customer_name = null;
                fragment.searchRequest.owner_uid = null;
                fragment.search(fragment.searchRequest);
                break;
            // 按客户名称搜索
            case 1:
                fragment.searchRequest.fee_number = null;
                fragment.searchRequest.customer_name = keyword;
                fragment.searchRequest.owner_uid = null;
                fragment.search(fragment.searchRequest);
                break;
            // 先查找匹配的用户，再按负责人搜索
            case 9:
                fragment.searchRequest.fee_number = null;
                fragment.searchRequest.customer_name = null;
                // No fee request is sent here; the user search result goes to FeeOwnerCallback,
                // built with this watcher.
                UserManager.getInstance().getUserDataManager().search(0, keyword, new FeeOwnerCallback(this));
                break;
        }
    }
}
