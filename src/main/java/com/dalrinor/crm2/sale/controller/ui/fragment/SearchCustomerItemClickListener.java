/*
 * Opens the customer detail for the tapped row of the search result list.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalrinor.crm2.sale.model.bean.CommonFilterBean;

class SearchCustomerItemClickListener implements AdapterView.OnItemClickListener {
    final SearchDialogCustomerFragment fragment;

    SearchCustomerItemClickListener(SearchDialogCustomerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter by position and cast, so every adapter item must be a
        // CommonFilterBean or this cast throws.
        CommonFilterBean forwardBean = (CommonFilterBean) parent.getAdapter().getItem(position);
        fragment.openCustomerDetail(forwardBean);
    }
}
