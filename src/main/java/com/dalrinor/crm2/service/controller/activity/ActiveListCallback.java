/*
 * Reports the outcome of a list action to ServiceActiveListActivity. Failure only hides loading
 * and toasts the message, while success also toasts a generic success string and then calls
 * initPullLayout.
 */
package com.dalrinor.crm2.service.controller.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

/*package*/ class ActiveListCallback extends ResultCallBack {

    final ServiceActiveListActivity outerActivity;

    ActiveListCallback(ServiceActiveListActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFail(String s) {
        super.onFail(s);
        outerActivity.dismissLoading();
        ToastUtils.showToast(s);
    }

    @Override
    public void onSuccess(Object o) {
        outerActivity.dismissLoading();
        ToastUtils.showToastRes(R.string.text_execute_success);
        // This is the only step that touches the activity's content, and it runs only on success.
        outerActivity.initPullLayout();
    }
}
