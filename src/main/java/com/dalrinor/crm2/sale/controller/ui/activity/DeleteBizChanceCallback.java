/*
 * Handles the result of deleting a biz chance. Both paths hide the loading indicator. Failure
 * shows the server message as a toast and leaves the screen open, while success shows a fixed
 * confirmation toast and finishes the detail activity.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class DeleteBizChanceCallback extends ResultCallBack {
    final BizChanceDetailActivity activity;

    DeleteBizChanceCallback(BizChanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String str) {
        super.onFail(str);
        this.activity.dismissLoading();
        ToastUtils.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        ToastUtils.showToast("商机删除成功");
        this.activity.finish();
    }
}
