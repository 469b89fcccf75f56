/*
 * Handles the result of deleting a business opportunity from the list screen. Success hides the
 * loading indicator, confirms with a toast and calls initHeader to reload the header. Failure
 * hides the indicator and shows the error.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

 class BizChanceDeleteCallback extends ResultCallBack<Object> {

    final BizChanceListActivity activity;

    BizChanceDeleteCallback(BizChanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        ToastUtils.showToast("商机删除成功");
        activity.initHeader();
    }

    @Override
    public void onFail(String error) {
        activity.dismissLoading();
        super.onFail(error);
        ToastUtils.showToast(error);
    }
}
