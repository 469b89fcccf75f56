/*
 * Handles the result of creating a customer, and both paths first hide the loading indicator. A
 * failure toasts the message. On success it shows the created toast, returns the new customer's id
 * as an OK result and finishes the screen.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class CustomerCreateSuccessCallback extends ResultCallBack<DBCustomer> {
    final CustomerCreateActivity activity;

    CustomerCreateSuccessCallback(CustomerCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String message) {
        activity.dismissLoading();
        ToastUtils.showToast(message);
    }

    @Override
    public void onSuccess(DBCustomer object) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.create_success);

        Intent intent = new Intent();
        // The id goes under resultCustomerIdKey, so the screen that started this one can read it
        // from the result intent.
        intent.putExtra(CustomerCreateActivity.resultCustomerIdKey, object.getId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
