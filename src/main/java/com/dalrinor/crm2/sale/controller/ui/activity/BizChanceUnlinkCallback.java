/*
 * Handles the result of unlinking a follow-up record from an opportunity. Both outcomes dismiss
 * the loading indicator. A failure shows the error and keeps the screen open, and a success
 * confirms and closes it.
 */
package com.dalrinor.crm2.sale.controller.ui.activity;

import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.foundation.utils.ToastUtils;

class BizChanceUnlinkCallback extends ResultCallBack<Object> {

    final BizChanceActiveDetailActivity activity;

    BizChanceUnlinkCallback(BizChanceActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String error) {
        // The base class's failure handling runs before the local UI cleanup.
        super.onFail(error);
        activity.dismissLoading();
        ToastUtils.showToast(error);
    }

    @Override
    public void onSuccess(Object o) {
        activity.dismissLoading();
        ToastUtils.showToast("跟进记录解除商机关联成功");
        activity.finish();
    }
}
