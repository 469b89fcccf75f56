/*
 * Starts a new search on every text change in DistinctToolActivity. An empty trimmed query clears
 * the items and swaps the results panel for flTransfer. Any other query builds a one-condition
 * request for page 1 with 20 per page and passes it to searchByModule.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalrinor.crm2.sale.model.bean.DistinctConditionBean;
import com.dalrinor.crm2.sale.model.request.DistinctToolSearchRequest;

class DistinctSearchTextWatcher implements TextWatcher {
    final DistinctToolActivity activity;

    DistinctSearchTextWatcher(DistinctToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Stored on the activity so later code sees the current keyword; DistinctSearchCallback
        // passes it to the customer delegate.
        activity.searchKeyword = charSequence.toString().trim();
        String searchKey = charSequence.toString().trim();
        if (TextUtils.isEmpty(searchKey)) {
            activity.items.clear();
            activity.llyContent.setVisibility(View.GONE);
            activity.flTransfer.setVisibility(View.VISIBLE);
        } else {
            DistinctToolSearchRequest request = new DistinctToolSearchRequest();
            activity.llyContent.setVisibility(View.VISIBLE);
            activity.flTransfer.setVisibility(View.GONE);
            DistinctConditionBean bean = new DistinctConditionBean();
            // searchType 1 searches module 1 by name, 2 searches module 2 by name, and 3 searches
            // module 2 by mobile; any other value leaves the module and the condition as they were
            // created.
            switch (activity.searchType) {
                case 1:
                    request.module = 1;
                    bean.field_name = "name";
                    bean.value = searchKey;
                    break;
                case 2:
                    request.module = 2;
                    bean.field_name = "name";
                    bean.value = searchKey;
                    break;
                case 3:
                    request.module = 2;
                    bean.field_name = "mobile";
                    bean.value = searchKey;
                    break;
                default:
                    break;
            }
            request.conditions.clear();
            request.conditions.add(bean);
            request.page_info.limit = 20;
            // Each change restarts at page 1, so the reply is handled as a first page and replaces
            // the list.
            request.page_info.page = 1;
            activity.searchByModule(request);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
