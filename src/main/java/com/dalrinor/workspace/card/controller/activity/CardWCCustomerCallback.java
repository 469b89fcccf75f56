/*
 * Sets the detail activity's hasCustomer flag from the result of a customer lookup.
 */
package com.dalrinor.workspace.card.controller.activity;

import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;

class CardWCCustomerCallback extends ResultCallBack<DBCustomer> {

    final CardWCDetailActivity activity;

    CardWCCustomerCallback(CardWCDetailActivity activity) {
        this.activity = activity;
    }

    public void onFail(String error) {
        super.onFail(error);
        activity.hasCustomer = false;
    }

    public void onSuccess(DBCustomer customer) {
        // A null customer leaves hasCustomer as it was.
        if (customer != null) {
            // hasCustomer becomes true only when the customer's owner differs from the signed-in
            // user. The user's own customer and a failed lookup both give false.
            if (customer.getOwner_uid().longValue() == UserManager.getInstance().getUserId()) {
                activity.hasCustomer = false;
            } else {
                activity.hasCustomer = true;
            }
        }

    }
}
