/*
 * Delivers one page of contact search results to the search-dialog contact fragment, along with
 * the query the request was made with.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class ContactFilterCallback extends ResultCallBack<ContactFilterListBean> {
    final ServiceSearchDialogContactFragment fragment;
    final String query;

    ContactFilterCallback(ServiceSearchDialogContactFragment fragment, String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onSuccess(ContactFilterListBean data) {
        fragment.showResult(data, query);
    }

    @Override
    public void onFail(String errorMsg) {
        // After the base failure handling, steps the fragment's shared page counter back by one
        // but never below 1; a failure at page 3 leaves 2, while page 1 stays 1.
        super.onFail(errorMsg);
        if (fragment.pageInfo.page > 1) fragment.pageInfo.page--;
    }
}
