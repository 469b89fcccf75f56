/*
 * Receives the customer record looked up while a business-opportunity row is bound, and writes the
 * customer's name into that row's holder. A failure shows the message as a toast.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class CustomerNameCallback extends ResultCallBack<DBCustomer> {

    final BizChanceChooseType owner;
    final ViewHolder holder;

    CustomerNameCallback(BizChanceChooseType owner, ViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onFail(String fail) {
        // Runs the base failure handling before showing the message.
        super.onFail(fail);
        ToastUtils.showToast(fail);
    }

    @Override
    public void onSuccess(DBCustomer customer) {
        // A null customer leaves the name label unchanged.
        if (customer != null) {
            holder.setText(R.id.tv_bc_customer, customer.getName());
        }
    }
}
