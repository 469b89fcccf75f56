/*
 * Starts a new customer search whenever the search text changes, sending only the trimmed text.
 * Empty text clears the results and shows the transfer view in place of the content. Otherwise the
 * text goes into the request field chosen by searchType, paging goes back to the first page and
 * the request is sent through applyOpenSeaParams.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchCustomerTextWatcher implements TextWatcher {
    final SearchDialogCustomerFragment fragment;

    SearchCustomerTextWatcher(SearchDialogCustomerFragment fragment) {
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
        // tipLabel is set even when the text is empty; the list callback passes it to the adapter
        // as the highlight keyword.
        fragment.tipLabel = s.toString().trim();
        String text = s.toString().trim();
        if (TextUtils.isEmpty(text)) {
            fragment.commonFilterList.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.llyContent.setVisibility(View.GONE);
            fragment.crmTransfer.setVisibility(View.VISIBLE);
        } else {
            fragment.llyContent.setVisibility(View.VISIBLE);
            fragment.crmTransfer.setVisibility(View.GONE);
            // Each type sets one field and clears the other two, so no criterion from an earlier
            // type stays on the request; a searchType other than 1, 2 or 3 leaves all three as
            // they were.
            switch (fragment.searchType) {
                case 1:
                    fragment.filterRequest.name = text;
                    fragment.filterRequest.contact_name = null;
                    fragment.filterRequest.contact_mobile = null;
                    break;
                case 2:
                    fragment.filterRequest.name = null;
                    fragment.filterRequest.contact_name = text;
                    fragment.filterRequest.contact_mobile = null;
                    break;
                case 3:
                    fragment.filterRequest.name = null;
                    fragment.filterRequest.contact_name = null;
                    fragment.filterRequest.contact_mobile = text;
                    break;
            }
            // Paging starts over at 20 rows a page with id 0, page 1 and identity 0; id 0 is what
            // makes the list callback clear old rows instead of appending.
            fragment.filterRequest.page_info.limit = 20;
            fragment.filterRequest.page_info.id = 0L;
            fragment.filterRequest.page_info.page = 1;
            fragment.filterRequest.page_info.identity = 0L;
            fragment.applyOpenSeaParams(fragment.filterRequest);
        }
    }
}
