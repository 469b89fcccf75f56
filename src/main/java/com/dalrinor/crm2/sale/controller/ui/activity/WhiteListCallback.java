/*
 * Reports the outcome of a white list operation as a toast: the error text on failure, or the
 * activity's success string resource on success. The screen stays open in both cases.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class WhiteListCallback extends ResultCallBack {

    final WhiteListActivity activity;

    WhiteListCallback(WhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast(activity.getText(R.string.text_execute_success));
    }
}
