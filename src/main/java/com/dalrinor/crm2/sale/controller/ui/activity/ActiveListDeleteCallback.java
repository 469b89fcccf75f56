/*
 * Handles the result of a delete request for ActiveListActivity. Both outcomes call dismissLoading
 * first. A failure shows the returned message as a toast. A success shows a fixed resource string
 * and then calls initPullLayout on the activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class ActiveListDeleteCallback extends ResultCallBack {

    final ActiveListActivity activity;

    ActiveListDeleteCallback(ActiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        activity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToastRes(R.string.text_execute_success);
        activity.initPullLayout();
    }
}
