/*
 * Delivers a contact search result, with the text that was searched, to the contact search dialog
 * for display. On failure the base class handles the error and the fragment's page is stepped
 * back.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.bean.ContactFilterListBean;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class SearchContactCallback extends ResultCallBack<ContactFilterListBean> {
    final SearchDialogContactFragment fragment;
    final String text;

    SearchContactCallback(SearchDialogContactFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onSuccess(ContactFilterListBean result) {
        fragment.showResult(result, text);
    }

    @Override
    public void onFail(String error) {
        super.onFail(error);
        // A failed load-more would otherwise leave the page one ahead. For example, it would stay
        // at 3 after page 3 failed and skip it on retry; page 1 is left as is.
        if (fragment.pageInfo.page > 1)
            fragment.pageInfo.page--;
    }
}
