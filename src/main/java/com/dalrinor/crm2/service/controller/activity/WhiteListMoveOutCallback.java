/*
 * Reports the outcome of moving a customer out of the white list. Failure toasts the message and
 * success toasts a generic success text. Neither path hides loading, finishes the screen or
 * reloads ServiceWhiteListActivity's list.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class WhiteListMoveOutCallback extends ResultCallBack {

    final ServiceWhiteListActivity outerActivity;

    WhiteListMoveOutCallback(ServiceWhiteListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.showToast(outerActivity.getText(R.string.text_execute_success));
    }
}
