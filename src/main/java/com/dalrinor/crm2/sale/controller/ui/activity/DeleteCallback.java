/*
 * Finishes a delete request for CRMActiveDetailActivity. Both outcomes dismiss loading first. A
 * failure shows the returned message and leaves the screen open. A success shows a fixed resource
 * string and closes the activity with finish().
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteCallback extends ResultCallBack {

    final CRMActiveDetailActivity activity;

    DeleteCallback(CRMActiveDetailActivity activity) {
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
        activity.finish();
    }
}
