/*
 * Writes a looked-up customer's name into the return-detail fragment's creator text view.
 */
package com.dalrinor.crm2.service.controller.fragment;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class CustomerNameCallback extends ResultCallBack<DBCustomer> {
    final ServiceOrderReturnDetailFragment fragment;

    CustomerNameCallback(ServiceOrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DBCustomer data) {
        // A null result blanks the view instead of failing on getName.
        fragment.creatorView.setText(data != null ? data.getName() : "");
    }
}
