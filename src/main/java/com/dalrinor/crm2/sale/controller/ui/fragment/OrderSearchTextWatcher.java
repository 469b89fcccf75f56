/*
 * Drives the order search dialog from its text box. Each edit stores the trimmed keyword, then
 * either clears the results when blank or resets paging and starts a fresh search by the
 * fragment's search type. For creator search, the text first goes to the user database, and
 * OrderCreatorSearchListener runs the order search once the matching users arrive.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.request.order.OrderFilterRequest;
import com.dalrinor.user.UserManager;

class OrderSearchTextWatcher implements TextWatcher {
    final SearchDialogOrderFragment fragment;

    OrderSearchTextWatcher(SearchDialogOrderFragment fragment) {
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
        // The keyword is stored before the blank check, so whitespace-only input sets it to an
        // empty string.
        this.fragment.keyword = s.toString().trim();
        String text = s.toString().trim();
        // Whitespace-only input counts as blank: the list is emptied and the content area gives
        // way to crmTransfer, with no request sent.
        if (TextUtils.isEmpty(text)) {
            this.fragment.orderList.clear();
            this.fragment.adapter.notifyDataSetChanged();
            this.fragment.llyContent.setVisibility(8);
            this.fragment.crmTransfer.setVisibility(0);
            return;
        }
        this.fragment.llyContent.setVisibility(0);
        this.fragment.crmTransfer.setVisibility(8);
        // Resetting to id 0 and page 1 marks the next response as a fresh search, so
        // OrderSearchCallback replaces rows instead of appending. Identity 0 drops the value
        // stored from the last response.
        this.fragment.searchRequest.page_info.limit = 20;
        this.fragment.searchRequest.page_info.id = 0;
        this.fragment.searchRequest.page_info.page = 1;
        this.fragment.searchRequest.page_info.identity = 0;
        switch (this.fragment.searchType) {
            // Type 1 searches by customer name and clears the other two filters, so only one
            // criterion is sent.
            case 1:
                this.fragment.searchRequest.order_no = null;
                this.fragment.searchRequest.customer_name = text;
                this.fragment.searchRequest.create_uid = null;
                this.fragment.search(this.fragment.searchRequest);
                return;
            // Type 5 searches by order number, again with the other filters cleared.
            case 5:
                this.fragment.searchRequest.order_no = text;
                this.fragment.searchRequest.customer_name = null;
                this.fragment.searchRequest.create_uid = null;
                this.fragment.search(this.fragment.searchRequest);
                return;
            // Type 6 clears the text filters now but leaves create_uid until the user lookup
            // finishes. The search itself is started by the listener, not from here.
            case 6:
                this.fragment.searchRequest.order_no = null;
                this.fragment.searchRequest.customer_name = null;
                UserManager.getInstance().getUserDataManager().search(0, text, new OrderCreatorSearchListener(this));
                return;
            // Any other type still changes visibility and paging but sends no request.
            default:
                return;
        }
    }
}
