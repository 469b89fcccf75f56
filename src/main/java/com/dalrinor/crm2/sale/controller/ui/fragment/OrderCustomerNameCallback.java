/*
 * Writes the loaded customer's name into the return detail's creator view, and uses empty text
 * when no customer comes back.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

class OrderCustomerNameCallback extends ResultCallBack<DBCustomer> {

    final OrderReturnDetailFragment fragment;

    OrderCustomerNameCallback(OrderReturnDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DBCustomer result) {
        fragment.creatorView.setText(result != null ? result.getName() : "");
    }
}
